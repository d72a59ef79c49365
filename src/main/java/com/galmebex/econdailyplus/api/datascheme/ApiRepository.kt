/*
 * Wraps each backend endpoint the app calls in a suspend function that returns a Retrofit
 * Response. Each method takes the same path: it asks RetrofitInstance for a Retrofit built from
 * that endpoint's full address, creates an ApiInterfaces proxy from it and awaits the single
 * matching call. The class holds no fields, so its methods can be called in any order. Any
 * Exception thrown while building or calling is printed and turned into a synthetic HTTP 500
 * response with an empty body, so callers check isSuccessful instead of catching.
 */
package com.galmebex.econdailyplus.api.datascheme

import com.galmebex.econdailyplus.api.RetrofitInstance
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
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Has no constructor arguments or fields, so a fresh instance behaves the same as a shared one.
 */
class ApiRepository {
    /**
     * Passes the fixed argument 2 to getServerIABData; what that parameter selects is declared in
     * ApiInterfaces.
     */
    suspend fun getServerIABDataResult(): Response<ServerIABDataResult> {
        return try {
            // The whole endpoint address is handed over as the base, so every method asks for a
            // Retrofit of its own; whether one is reused is up to RetrofitInstance.
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/app/product/projectList")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getServerIABData(2)
        } catch (e: Exception) {
            e.printStackTrace()
            // Retrofit's Response.error needs a code of 400 or above, and 500 here stands for a
            // local failure such as a dropped connection or an unreadable reply, which callers
            // cannot tell apart from a real server 500.
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun getCountdownTimerResult(): Response<CountdownTimerResult> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/count_down_time")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getCountdownTimerData()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    companion object {
        @JvmStatic
        suspend fun getIndexSpecialResult(): Response<IndexSpecial> {
            return try {
                val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v4/datafeed/ednplus/index_special.json")
                val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

                apiInterfaces.getIndexSpecialData()
            } catch (e: Exception) {
                e.printStackTrace()
                Response.error(500, ResponseBody.create(null, ""))
            }
        }
    }

    suspend fun getTrackNews(tagId: Int): Response<NewHomeDataResult> {
        return try {
            // The tag id is joined into the path as text, so tagId 15 gives
            // .../app/tags/15/articles and a negative id such as -3 gives tags/-3/articles.
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/collect/keyword/app/tags/" + tagId + "/articles")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getTrackNews()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun addTrackTag(tagId: Int): Response<TagAddResponse> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/collect/keyword/app/tags")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            // Sends one tag id with 1 as the second field and a fixed source label; deleteTrackTag
            // uses the same address with a list and 0 in that field.
            apiInterfaces.addTrackTag(TagAddRequest(tagId, 1, "app_money_edn"))
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    /**
     * Takes a list so several tags go out in one request; an empty list is still sent and not
     * rejected here.
     */
    suspend fun deleteTrackTag(tagId: List<Int>): Response<TagAddResponse> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/collect/keyword/app/tags")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.deleteTrackTag(TagDeleteRequest(tagId, 0, "app_money_edn"))
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    /**
     * mid is passed unchanged in the TrackHintRequest next to the key built below.
     */
    suspend fun getTrackHintData(mid: String): Response<TrackHintData> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/collect/keyword/newArticleTagAppNotice")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            // The key is built by interleaving the characters of two halves
            val builder = StringBuilder()
            // Reads indexes 0 to 8 of each literal, so both need at least nine characters; a
            // shorter one throws StringIndexOutOfBoundsException, which the catch turns into the
            // 500 response. Two nine-character halves give an 18-character key that alternates
            // first half, second half, first half and so on.
            for (i in 0 until 9) {
                builder.append("KEY_PART1"[i])
                builder.append("KEY_PART2"[i])
            }
            val key = builder.toString()

            apiInterfaces.getTrackHintData(TrackHintRequest(mid, key))
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    /**
     * Returns a list, so a successful reply can still hold zero promotions.
     */
    suspend fun getFabPromotionData(): Response<List<PromotionData>> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/datafeed/promote/fab")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getPromotionFabData()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun setVipShare(articleId: Int): Response<VipShareListResponse> {
        return try {
            // Builds the form before fetching Retrofit; articleId 123 becomes a single field
            // art_id with the text "123", sent as multipart/form-data because of the FORM type.
            val data = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("art_id", articleId.toString())
                .build()
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/vip/share_link")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.setVipShare(data)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    /**
     * Shares its reply type with setVipShare, so both share-link creation and the record list
     * parse into VipShareListResponse.
     */
    suspend fun getVipShareRecordData(): Response<VipShareListResponse> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/vip/share_list")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            // Passes the fixed value "app"; which parameter it fills is declared in ApiInterfaces.
            apiInterfaces.getVipShareRecordData("app")
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun getOpenLimitData(): Response<OpenLimitData> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/member/campaign/limitedTimeReading")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getOpenLimitData()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    /**
     * Reads the tag list into the same TagAddResponse type that adding and deleting return.
     */
    suspend fun getTrackTag(): Response<TagAddResponse> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/collect/keyword/app/tag-list")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getTrackTag()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun getVipAuthorityResult(): Response<VipAuthorityResult> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/vip/auth/check")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getVipAuthorityResult()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    /**
     * Uses the push host's world path; getPushHistoryData reads the edn path into the same list
     * type, so the two differ only in address and interface method.
     */
    suspend fun getHistoryPush(): Response<List<HistoryPushData>> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://push.example/world/history_push/")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getHistoryPush()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun getPushHistoryData(): Response<List<HistoryPushData>> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://push.example/edn/history_push/")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getPushHistoryData()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }

    suspend fun getProductPromoteData(): Response<PromoteConfig> {
        return try {
            val retrofit = RetrofitInstance.getRetrofitInstance("https://news.example/api/v1/vip/app/products/promote")
            val apiInterfaces = retrofit.create(ApiInterfaces::class.java)

            apiInterfaces.getProductPromoteData()
        } catch (e: Exception) {
            e.printStackTrace()
            Response.error(500, ResponseBody.create(null, ""))
        }
    }
}
