/*
 * Fetches the whole push history once, then reveals it to a list page by page. getPushHistoryData
 * resets paging, counts the pages, appends the first page to pushHistoryListData and posts the
 * full fetched list to pushHistoryLiveData. loadMoreData advances currentPage and appends the next
 * slice, reading the full list back from the LiveData, so it relies on a fetch having posted a
 * value first; its callback lets the caller refresh the view.
 */
package com.galmebex.econdailyplus.push_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.api.model.HistoryPushData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.ceil

class PushHistoryViewModel: ViewModel() {
    /**
     * Keeps loadMoreData to one page load at a time; set before the delay and cleared after the
     * page is appended.
     */
    var isLoadMoreNow = false

    private val _pushHistoryLiveData = MutableLiveData<List<HistoryPushData>>()
    val pushHistoryLiveData: LiveData<List<HistoryPushData>>
        get() = _pushHistoryLiveData

    /**
     * Holds only the pages shown so far, while the LiveData holds every fetched item.
     */
    private val _pushHistoryListData = mutableListOf<HistoryPushData>()
    val pushHistoryListData: List<HistoryPushData>
        get() = _pushHistoryListData


    val perPageSize = 20
    /**
     * For example, 45 items give ceil(45 / 20) = 3 pages.
     */
    var totalPage = 0
    var currentPage = 1

    private fun clearData(){
        this.currentPage = 1
        this.totalPage = 0

        this._pushHistoryListData.clear()
        this._pushHistoryLiveData.postValue(listOf())
    }

    // Appends the items of the current page to the shown list
    private fun getListData(data: List<HistoryPushData>){
        val currentPage = this.currentPage
        val perPageSize = this.perPageSize

        // Page 2 gives indices 20 until 40; indices past the end of data are skipped, so the last
        // page may be short.
        val end = currentPage * perPageSize
        val start = end - perPageSize

        for(index in start until end){
            if(index >= data.size)
                continue
            _pushHistoryListData.add(data[index])
        }
    }


    fun getPushHistoryData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val apiRepository = ApiRepository()
                val deferredVipShareRecordData = async { apiRepository.getPushHistoryData() }
                val tempData = deferredVipShareRecordData.await().body()

                tempData?.let { withContext(Dispatchers.Main) {
                    // A refresh starts again at page 1 with an empty shown list.
                    clearData()

                    val tempList = tempData.toList()
                    val dataSize = tempList.size
                    val totalPageFloat = dataSize.toFloat() / perPageSize.toFloat()
                    totalPage = ceil(totalPageFloat).toInt()

                    getListData(tempList)

                    _pushHistoryLiveData.postValue(tempList)
                } }
            }
        }
    }

    fun loadMoreData(callback: ()-> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Before any fetch totalPage is 0, so this returns without loading.
                if (currentPage >= totalPage)
                    return@withContext
                if (isLoadMoreNow)
                    return@withContext

                currentPage ++
                isLoadMoreNow = true
                delay(200)

                withContext(Dispatchers.Main){
                    // Re-slices the full list with the advanced currentPage, appending only the
                    // new page.
                    getListData(_pushHistoryLiveData.value!!)
                    callback.invoke()
                }

                isLoadMoreNow = false
            }
        }
    }
}
