package app.api2

import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.api.model.PromotionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Response

/**
 * Loads the promotion FAB's feed (ApiFetchSuspend's other mode) into the view model: the list as
 * items, the promotion at position as itemsData (null when the feed has none).
 */
class FabPromotionLoader(private val target: FabViewModel) {

    suspend fun load(scope: CoroutineScope) {
        try {
            val deferred = scope.async { ApiFetchSuspend(ApiRepository(), 1)() }
            val items = (deferred.await() as Response<*>).body() as List<*>?
            target.items = items
            target.itemsData.postValue(items?.getOrNull(target.position) as PromotionData?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
