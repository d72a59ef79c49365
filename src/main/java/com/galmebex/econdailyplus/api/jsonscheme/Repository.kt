/*
 * Helpers for Retrofit JsonObject responses and base URLs.
 */
package com.galmebex.econdailyplus.api.jsonscheme

import android.content.Context
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Response

class Repository {
    /**
     * On success this gives the JSON text, or the HTTP status message when the body is null; on
     * failure it gives only the status message.
     */
    fun handleResponse(response: Response<JsonObject>): String = if (response.isSuccessful) {
        response.body()?.toString() ?: response.message()
    } else {
        response.message()
    }

    fun ensureTrailingSlash(url: String): String {
        return if (!url.endsWith("/")) "$url/" else url
    }

    suspend fun <T> postAPI(context: Context, url: String, postObject: JSONObject): T? {
        try {
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
