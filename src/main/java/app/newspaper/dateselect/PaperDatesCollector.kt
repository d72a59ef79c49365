/*
 * Runs a paper-date fetch through PaperDatesViewModel and publishes the result into its LiveData:
 * the list and DONE on success, an error message and ERROR on failure, with paperDates set to null
 * for every non-success. It uses setValue, so collect must be called on the main thread.
 */
package app.newspaper.dateselect

import app.api3.LoadState
import com.galmebex.econdailyplus.paper.model.DateItem
import com.galmebex.econdailyplus.paper.model.Result

class PaperDatesCollector(private val viewModel: PaperDatesViewModel) {

    suspend fun collect() {
        val result = viewModel.fetchPaperDates()
        result.toString()
        val paperDatesData = viewModel.paperDates
        val errorMessage = viewModel.errorMessage
        val loadState = viewModel.loadState
        paperDatesData.value = when (result) {
            is Result.Success<*> -> {
                // loadState changes before paperDates is assigned, so a loadState observer still
                // reads the previous list.
                loadState.setValue(LoadState.DONE)
                result.data as List<DateItem>
            }
            is Result.Fail -> {
                result.error
                errorMessage.setValue(result.error)
                loadState.setValue(LoadState.ERROR)
                null
            }
            is Result.Error -> {
                result.toString()
                errorMessage.setValue(result.exception.toString())
                loadState.setValue(LoadState.ERROR)
                null
            }
            else -> {
                loadState.setValue(LoadState.ERROR)
                null
            }
        }
    }
}
