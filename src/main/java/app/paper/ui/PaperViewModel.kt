/*
 * Loads the list of newspaper pages for a date and publishes the outcome through LiveData.
 * loadPapers records the date and launches a coroutine on the main dispatcher that calls the feed
 * service. It then maps the returned Result onto papers, status and errorMessage. The scope is
 * built on a single Job that onCleared cancels, so a pending load stops once the ViewModel is
 * discarded.
 */
package app.paper.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api3.LazyServices
import app.api3.LoadState
import com.galmebex.econdailyplus.paper.model.NewsPaperData
import com.galmebex.econdailyplus.paper.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaperViewModel: ViewModel() {
    val papers = MutableLiveData<List<NewsPaperData>?>()
    var date = ""
    val status = MutableLiveData<LoadState>()
    val errorMessage: MutableLiveData<String?> = MutableLiveData()
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Every Exception becomes Result.Error, and since CancellationException is an Exception, a
     * cancelled call is caught here too.
     */
    private suspend fun fetchPapers(date: String) = try {
        Result.Success(LazyServices.feedServiceLazy.value.getNewsPapers(date))
    } catch (e: Exception) {
        PaperViewModel::class.simpleName
        e.message
        Result.Error(e)
    }

    fun loadPapers(date: String) {
        // An empty argument keeps the previously stored date, so loadPapers("") repeats the last
        // request.
        if (date != "") this.date = date
        scope.launch {
            val response = fetchPapers(this@PaperViewModel.date)
            var result: List<NewsPaperData>?
           when(response) {
               is Result.Success<*> -> {
                   errorMessage.value = null
                   status.value = LoadState.DONE
                   // The payload is cast to List<NewsPaperData> without a type check.
                   result = response.data as List<NewsPaperData>
               }
               is Result.Fail -> {
                   result = null
                   response.error
                   errorMessage.value = response.error.toString()
                   status.value = LoadState.ERROR
               }
               is Result.Error -> {
                   result = null
                   response.toString()
                   errorMessage.value = response.exception.toString()
                   status.value = LoadState.ERROR
               }
               else -> {
                   result = null
                   status.value = LoadState.ERROR
               }
           }
            // status is set before papers, so status observers are notified first on every path.
            papers.value = result
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
