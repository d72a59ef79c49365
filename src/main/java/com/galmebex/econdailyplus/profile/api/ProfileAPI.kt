/*
 * Retrofit interface with two suspend calls that hit the same "{photoId}" path; both return the
 * raw Response, so callers must check isSuccessful and handle a null body.
 */
package com.galmebex.econdailyplus.profile.api

import com.galmebex.econdailyplus.profile.model.Author

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileAPI {

    @GET("{photoId}")
    suspend fun getVeryHotProfileNews(
        @Path("photoId") photoId: String
    ): Response<Author>

    @GET("{photoId}")
    suspend fun getVeryNewProfileNews(
        @Path("photoId") photoId: String
    ): Response<Author>
}
