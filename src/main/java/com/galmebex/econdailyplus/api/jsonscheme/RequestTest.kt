/*
 * Builds an HTTP Basic Authorization header value from a user and password.
 */
package com.galmebex.econdailyplus.api.jsonscheme

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class RequestTest {
    fun getAuthToken(user: String, password: String): String {
        var bytes = ByteArray(0)
        try {
            val valueToEncode = "$user:$password"
            // If encoding failed, bytes would stay empty and the result would be just "Basic ".
            bytes = valueToEncode.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // NO_WRAP keeps the token on one header line, so "a:b" gives "Basic YTpi".
        return "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    companion object {
        private val TAG = RequestTest::class.java.simpleName
    }
}
