/*
 * Declares Retrofit suspend endpoints, each returning a retrofit2 Response so callers check
 * isSuccessful and read body() themselves. Most paths are ".", which resolves to the Retrofit
 * instance's base URL itself. Which server an endpoint reaches therefore depends on the base URL
 * of the instance that creates this interface. The converter factory serializes request bodies and
 * decodes responses into the model types.
 */
package com.galmebex.econdailyplus.api.datascheme

import com.galmebex.econdailyplus.api.model.CountdownTimerResult
import com.galmebex.econdailyplus.api.model.HistoryPushData
import com.galmebex.econdailyplus.api.model.IndexSpecial
import com.galmebex.econdailyplus.api.model.OpenLimitData
import com.galmebex.econdailyplus.api.model.PromoteConfig
import com.galmebex.econdailyplus.api.model.PromotionData
import com.galmebex.econdailyplus.api.model.ServerIABDataResult
import com.galmebex.econdailyplus.api.model.TrackHintData
import com.galmebex.econdailyplus.api.model.TrackHintRequest
import com.galmebex.econdailyplus.api.model.VipAuthorityResult
import com.galmebex.econdailyplus.result.NewHomeDataResult
import com.galmebex.econdailyplus.share.data.VipShareListResponse
import com.galmebex.econdailyplus.velnezo.data.TagAddRequest
import com.galmebex.econdailyplus.velnezo.data.TagAddResponse
import com.galmebex.econdailyplus.velnezo.data.TagDeleteRequest
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterfaces {
    /**
     * The converter serializes the TagAddRequest as the body, posted straight to the base URL.
     */
    @POST(".")
    suspend fun addTrackTag(
        @Body requestBody: TagAddRequest
    ): Response<TagAddResponse>

    /**
     * Same verb and path as addTrackTag, so only the body type and the base URL tell the two calls
     * apart; both decode into TagAddResponse.
     */
    @POST(".")
    suspend fun deleteTrackTag(
        @Body requestBody: TagDeleteRequest
    ): Response<TagAddResponse>

    @GET(".")
    suspend fun getCountdownTimerData(): Response<CountdownTimerResult>

    @GET("push_data.json")
    suspend fun getHistoryPush(): Response<List<HistoryPushData>>

    @GET(".")
    suspend fun getIndexSpecialData(): Response<IndexSpecial>

    @GET(".")
    suspend fun getOpenLimitData(): Response<OpenLimitData>

    @POST(".")
    suspend fun getProductPromoteData(): Response<PromoteConfig>

    @GET(".")
    suspend fun getPromotionFabData(): Response<List<PromotionData>>

    /**
     * Same request and result type as getHistoryPush.
     */
    @GET("push_data.json")
    suspend fun getPushHistoryData(): Response<List<HistoryPushData>>

    /**
     * Sent as "?device=<deviceId>" on the base URL.
     */
    @GET(".")
    suspend fun getServerIABData(@Query("device") deviceId: Int): Response<ServerIABDataResult>

    @POST(".")
    suspend fun getTrackHintData(@Body requestBody: TrackHintRequest): Response<TrackHintData>

    @GET(".")
    suspend fun getTrackNews(): Response<NewHomeDataResult>

    @POST(".")
    suspend fun getTrackTag(): Response<TagAddResponse>

    @GET(".")
    suspend fun getVipAuthorityResult(): Response<VipAuthorityResult>

    @GET(".")
    suspend fun getVipShareRecordData(
        @Query("actionFrom") from: String
    ): Response<VipShareListResponse>

    /**
     * A raw RequestBody skips the converter, so the caller sets the content type and encoding.
     */
    @POST(".")
    suspend fun setVipShare(
        @Body requestBody: RequestBody
    ): Response<VipShareListResponse>
}
