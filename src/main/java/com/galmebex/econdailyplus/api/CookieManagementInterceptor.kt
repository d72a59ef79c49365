/*
 * OkHttp interceptor that copies each outgoing request, adds an Authorization header and Cookie
 * headers from its stored state, and passes the copy on. Callers set credentials through
 * setBasicAuth and fill cookies or cookieString directly; changes affect requests made afterwards.
 */
package com.galmebex.econdailyplus.api

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @ Details 攔截器
 */
class CookieManagementInterceptor : Interceptor {

    private var credentials: String? = null
    var cookies: HashSet<String>? = null
    var cookieString: String? = null
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        // Header order is Authorization, then one Cookie header per set entry, then cookieString
        // as a further Cookie header; null fields add nothing.
        credentials?.let {
            builder.addHeader("Authorization", it)
        }

        cookies?.forEach {
            builder.addHeader("Cookie", it)
        }

        cookieString?.let {
            builder.addHeader("Cookie", it)
        }

        return chain.proceed(builder.build())
    }

    fun setBasicAuth(user: String, password: String) {
        credentials = Credentials.basic(user, password)
    }

    companion object {

        /**
         * Builds a Basic header value from user:password as UTF-8 bytes in Base64 without line
         * breaks; user "a" and password "b" give "Basic YTpi".
         */
        fun getAuthToken(user: String, password: String): String {
            val base = "$user:$password"
            var authHeader: ByteArray

            try {
                authHeader = base.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                authHeader = byteArrayOf()
                e.printStackTrace()
            }

            return "Basic " + Base64.encodeToString(authHeader, Base64.NO_WRAP)
        }
    }

}
