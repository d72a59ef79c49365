/*
 * Generic Retrofit endpoints that return untyped Gson JsonObject. The suspend pair hits the base
 * URL itself, while getTeam returns a Call that the caller must execute or enqueue.
 */
package com.galmebex.econdailyplus.api.jsonscheme

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET(".")
    suspend fun getData(): Response<JsonObject>

    @POST(".")
    suspend fun postData(@Body requestBody: RequestBody): Response<JsonObject>

    @GET("teams")
    fun getTeam(@Query("teamNo") teamNo: Int?): Call<JsonObject>
}
