/*
 * Builds a new Retrofit instance for a base URL on each call, using Gson conversion and an OkHttp
 * client whose only interceptor is a CookieManagementInterceptor. That interceptor gets the stored
 * member cookies only if the user is logged in when the instance is built, so an instance made
 * before login sends no cookie.
 */
package com.galmebex.econdailyplus.api

import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MyApplication
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitInstance {
    companion object {

        fun getRetrofitInstance(url: String): Retrofit {
            try {

                // Retrofit rejects base URLs whose path does not end in a slash; "host/api"
                // becomes "host/api/".
                var baseURL = ensureTrailingSlash(url)

                val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
                val newLoggingInterceptor = handleAuthInterceptor()

                val client = OkHttpClient.Builder()
                    .addInterceptor(newLoggingInterceptor)
                    .build()


                return Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build() ?: throw IllegalStateException("Retrofit instance is null")

            } catch (e: Exception) {
                e.printStackTrace()
                throw IllegalStateException("Retrofit instance is null")

            }

        }

        fun ensureTrailingSlash(url: String): String {
            return if (!url.endsWith('/')) {
                "$url/"
            } else {
                url
            }
        }


        // 创建拦截器并添加Cookie
        fun handleAuthInterceptor(): CookieManagementInterceptor {
            val cookieManagementInterceptor = CookieManagementInterceptor()
            try {

                // 有login就帶入
                if (MainActivity.isLoggedIn() && MemberSession.getCookies(MyApplication.getInstance()) != null) {
                    cookieManagementInterceptor.cookieString = MemberSession.getCookies(MyApplication.getInstance())
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return cookieManagementInterceptor

        }

    }

}
