/*
 * Tracks whether a group of API LiveData sources have all reached Success, and turns Retrofit
 * responses into Resource values. checkApiFinish registers one shared observer on every source,
 * and each change re-checks the whole list through ApiToolFinishChecker, which writes
 * allApiFinish.
 */
package com.galmebex.econdailyplus.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Response

class ApiTool {
    //定義一些常數，例如 TAG 來記錄日誌，使用 MutableLiveData 來追踪所有 API 是否已完成
    val _allApiFinish = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Read-only view of _allApiFinish, which starts as false.
     */
    val allApiFinish: LiveData<Boolean> get() = _allApiFinish

    //檢查 API 是否都完成
    fun <T> checkApiFinish(liveDataList: List<LiveData<Resource<T>>>) {
        // One observer instance serves all sources, since the checker ignores which source
        // changed.
        val observer = ApiToolObserverAdapter(ApiToolFinishChecker(liveDataList,  this))
        liveDataList.forEach { liveData ->
            liveData.observeForever(observer)

        }
    }

    //處理 Retrofit API 的回應
    fun <T> handleDataResponse(response: Response<T>): Resource<T> =
        if (response.isSuccessful) {
            // A successful response with a null body still becomes Error.
            response.body()?.let { result ->
                if (result is List<*>) {
                    val finalList = result as MutableList<Any>
                    // Only the first element is checked: [null, a] becomes [a], [a, null] keeps
                    // its null, and [null, null] becomes [null].
                    if (finalList.isNotEmpty() && finalList[0] == null) {
                        //避免有null值
                        finalList.removeAt(0)
                    }

                }
                Resource.Success<T>(result)

            } ?: run {
                Resource.Error<T>("Response body is null")

            }

        } else {
            // Non-2xx responses carry the HTTP status message as the error text.
            val errorMessage = response.message()
            Resource.Error<T>(errorMessage)

        }

    companion object {
        private const val TAG = "ApiFinishChecker"
    }

}
