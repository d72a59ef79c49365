/*
 * Fetches open-limit data through ApiFetchSuspend in mode 0, keeps the entries whose platform is 1
 * or 3, and posts them to openLimits. A missing body, null data or an empty list posts an empty
 * list instead.
 */
package app.api2

import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.api.model.OpenLimitData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Response

class OpenLimitLoader(private val target: OpenLimitViewModel) {

    suspend fun load(scope: CoroutineScope) {
        try {
            val repository = ApiRepository()
            val deferred = scope.async { ApiFetchSuspend(repository, 0)() }
            // If the result is not a Response, this throws ClassCastException. The catch below
            // only prints it, so openLimits keeps its old value.
            val response = deferred.await() as Response<*>
            val body = response.body() as OpenLimitData?
            if (body == null) {
                target.openLimits.postValue(emptyList<OpenLimitData.Data>())
                return
            }
            val items = body.data ?: run {
                target.openLimits.postValue(emptyList<OpenLimitData.Data>())
                return
            }
            if (items.isEmpty()) {
                target.openLimits.postValue(emptyList<OpenLimitData.Data>())
                return
            }
            // Entries with platforms 1, 2, 3 yield a list holding only the first and third
            // entries.
            val matched = ArrayList<OpenLimitData.Data>()
            items.forEach { item ->
                if (item.platform == 1 || item.platform == 3) {
                    matched.add(item)
                }
            }
            target.openLimits.postValue(matched)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
