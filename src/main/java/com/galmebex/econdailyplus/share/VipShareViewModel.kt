/*
 * Holds the state for sharing VIP articles and exposes it to the UI through LiveData.
 * getShareListData fetches the share record list on the IO dispatcher and caches the response as
 * JSON in shared preferences, falling back to that cache when no body arrives. It then posts the
 * share counts and a flattened record list. getShareLink asks the server to create a share for one
 * article, publishes that article's remaining read count and URL, and reports the outcome through
 * apiStatusLiveData. Both run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
package com.galmebex.econdailyplus.share

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api3.ApiResult
import app.api3.HttpError
import app.api3.Idle
import app.api3.Loading
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.share.data.VipShareListData
import com.galmebex.econdailyplus.share.data.VipShareListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipShareViewModel : ViewModel() {
    private val TAG = "VipShareViewModel"

    val shareLiveData = MutableLiveData<List<VipShareListData>>()
    val shareMaxCountLiveData = MutableLiveData<Int>()
    val shareRemainCountLiveData = MutableLiveData<Int>()
    val remainReadCountLiveData = MutableLiveData<Int>()
    val shareLinkLiveData = MutableLiveData<String>()
    val apiStatusLiveData = MutableLiveData<ApiResult>()
    val isLoadingLiveData = MutableLiveData<Boolean>(false)

    var selectedShareData: VipShareListData? = null

    fun getShareLiveData(): LiveData<List<VipShareListData>> = shareLiveData

    fun getShareMaxCountLiveData(): LiveData<Int> = shareMaxCountLiveData

    fun getShareRemainCountLiveData(): LiveData<Int> = shareRemainCountLiveData

    fun getRemainReadCountLiveData(): LiveData<Int> = remainReadCountLiveData

    fun getShareLinkLiveData(): LiveData<String> = shareLinkLiveData

    fun getApiStatusLiveData(): LiveData<ApiResult> = apiStatusLiveData

    fun getIsLoadingLiveData(): LiveData<Boolean> = isLoadingLiveData

    /**
     * A missing preference yields the default, which is treated as no cache, so callers get null
     * and must handle it.
     */
    private fun loadShareListFromLocal(context: Context): VipShareListResponse? {
        val prefs: SharedPreferences = context.getSharedPreferences("vipSharePref", Context.MODE_PRIVATE)
        val json = prefs.getString("vipShareListPref", "")
        return if (json == "") {
            null
        } else {
            Gson().fromJson(json, object: TypeToken<VipShareListResponse>() {}.type)
        }
    }

    private fun saveShareListToLocal(context: Context, data: String){
        val prefs: SharedPreferences = context.getSharedPreferences("vipSharePref", Context.MODE_PRIVATE)
        prefs.edit().putString("vipShareListPref", data).apply()
    }

    /**
     * Returns the first record whose article matches and still has shares left. A matching record
     * with shareCount 0 is skipped, and an empty list gives null.
     */
    fun checkArticleExistByRecord(articleId: Int, recordData: List<VipShareListData>) : VipShareListData? {
        for (data in recordData) {
            if (data.info.articleId == articleId && data.info.shareCount > 0) {
                return data
            }
        }
        return null
    }

    fun getShareLink(context: Context, articleId: Int) {
        viewModelScope.launch {
            val repository = ApiRepository()
            // Status is reset before the request so observers see a fresh outcome for this call.
            apiStatusLiveData.value = Idle.INSTANCE
            val data = async { repository.setVipShare(articleId) }
            val res = data.await().body()
            // Only a 200 body with at least one category counts as success. The article is looked
            // up only in the first category's records.
            if (res?.status == 200) {
                val category = res.category
                if (category != null && category.item.isNotEmpty()) {
                    val data = checkArticleExistByRecord(articleId, category.item.get(0).subCategoryItem)
                    if (data != null) {
                        setRemainReadCount(data.info.shareCount)
                        setShareLink(data.info.shareUrl)
                    }
                    // A 200 reply publishes Loading and returns early, so the error status below
                    // is never set on that path.
                    apiStatusLiveData.value = Loading.INSTANCE
                    return@launch
                }
            }
            // 405: reload the share list
            if (res?.status == 405) {
                // A 405 reply reloads the list, which runs as its own coroutine, and still falls
                // through to report HttpError(405).
                getShareListData(context)
            }
            // When the body is null, the status comes from the awaited response itself. A 200 with
            // no categories is reported as HttpError(200).
            apiStatusLiveData.value = HttpError(res?.status ?: data.await().code())
        }
    }

    fun getShareListData(context: Context) {
        viewModelScope.launch {
            // Set on the main thread before switching to IO, and cleared only after the IO block
            // finishes.
            isLoadingLiveData.value = true
            withContext(Dispatchers.IO) {
                val repository = ApiRepository()
                val resAsync = async { repository.getVipShareRecordData() }
                var res = resAsync.await().body()
                if (res != null) {
                    saveShareListToLocal(context, Gson().toJson(res))
                }
                else {
                    res = loadShareListFromLocal(context)
                }
                // Absent counts in both fresh and cached data default to 0.
                val shareMaxCount = res?.shareInfo?.shareMaxCount ?: 0
                shareMaxCountLiveData.postValue(shareMaxCount)
                val shareRemainCount = res?.shareInfo?.shareRemaingCount ?: 0
                shareRemainCountLiveData.postValue(shareRemainCount)

                // The list is only published when the response carries categories
                res?.category?.item?.let { items ->
                    val list = ArrayList<VipShareListData>()
                    // Records from every category are merged in order. With no categories,
                    // shareLiveData keeps its previous value.
                    items.forEach { category ->
                        category.subCategoryItem.forEach { data ->
                            list.add(data)
                        }
                    }
                    // postValue is required here because this runs off the main thread.
                    shareLiveData.postValue(list)
                }
            }
            isLoadingLiveData.value = false
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread, as getShareLink does inside
     * viewModelScope.
     */
    fun setRemainReadCount(data: Int) {
        remainReadCountLiveData.value = data
    }

    fun setShareLink(data: String) {
        shareLinkLiveData.value = data
    }
}
