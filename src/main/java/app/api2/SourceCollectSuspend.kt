/*
 * Runs AddTagCoroutine with the view model and index on the IO dispatcher, suspending the caller
 * until it returns.
 */
package app.api2

import velnezo.AddTagCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SourceCollectSuspend(
    private val source: FabViewModel,
    private val index: Int
) {
    suspend fun collect() {
        withContext(Dispatchers.IO) { AddTagCoroutine(source, index) }
    }
}
