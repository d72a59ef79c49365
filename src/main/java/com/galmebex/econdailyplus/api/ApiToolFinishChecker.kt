/*
 * Recomputes whether every watched LiveData currently holds Success, ignoring the incoming value,
 * and writes ApiTool's flag only when the result changes.
 */
package com.galmebex.econdailyplus.api

import androidx.lifecycle.LiveData

class ApiToolFinishChecker  (val liveDataList : List<LiveData<*>>, val apiTool : ApiTool) : (Resource<*>) -> Unit {
    override operator fun invoke(p1: Resource<*>) {
        val allFinished = liveDataList.all { liveData ->
            liveData.value is Resource.Success<*>
        }
        if (apiTool.allApiFinish.value != allFinished) {
            apiTool._allApiFinish.value = allFinished
        }


    }
}
