package app.newspaper.dateselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api3.LazyServices
import app.api3.LoadState
import com.galmebex.econdailyplus.paper.model.DateItem
import com.galmebex.econdailyplus.paper.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PaperDatesViewModel: ViewModel() {
    val paperDates=MutableLiveData<List<DateItem>?>()
    val loadState=MutableLiveData<LoadState>()
    val errorMessage=MutableLiveData<String?>()

    // The job is the parent of all coroutines launched by the scope
    // Cancelling the job cancels all coroutines started by the scope
    private val job = Job()
    /**
     * The job is cancelled in onCleared, which ends anything launched here.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Never throws an Exception. Every failure, cancellation included, comes back as Result.Error.
     */
    suspend fun fetchPaperDates(): Result {
        return try {
            // The service is created on first use, so the first call pays the setup cost.
            val response = LazyServices.paperServiceLazy.value.getPaperDates()
            response.toString()
            Result.Success(response)
        } catch (e: Exception) {
            PaperDatesViewModel::class.simpleName
            e.message
            Result.Error(e)
        }
    }


    /**
     * Override the onCleared() method to cancel job
     **/
    override fun onCleared() {
        super.onCleared()
        job.cancel(null)
    }

}
