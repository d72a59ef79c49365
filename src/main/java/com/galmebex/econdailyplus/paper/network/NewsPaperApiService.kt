/*
 * Retrofit interface of suspend endpoints for newspaper data, resolved against the Retrofit base
 * URL. Calls must run inside a coroutine. Because no Response wrapper is used, a non-2xx reply
 * throws HttpException instead of returning a value.
 */
package com.galmebex.econdailyplus.paper.network

import com.galmebex.econdailyplus.paper.model.Category
import com.galmebex.econdailyplus.paper.model.DateItem
import com.galmebex.econdailyplus.paper.model.NewsPaperData
import com.galmebex.econdailyplus.paper.model.PaperCategory

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface NewsPaperApiService {
    @GET("{paperDate}")
    suspend fun getNewsPapers(@Path("paperDate") date: String): List<NewsPaperData>

    @GET
    suspend fun getPaperCategoryItem(@Url url: String): Category

    @GET("vip_date")
    suspend fun getPaperDates(): List<DateItem>

    @GET("vipPaper/{paperDate}")
    suspend fun getPaperCategories(@Path("paperDate") date: String): List<PaperCategory>
}
