/*
 * Two suspend helpers that fetch from ApiRepository and publish the results into view models.
 * AddTagCoroutine adds a tag, stores the returned response and tag list, starts news loading for
 * the first tag and reports a status number. LoadPromotionCoroutine fetches the promotion list and
 * posts the last matching promotion. When no list body arrives, it relaunches itself after a
 * pause, limited by a counter kept on the view model.
 */
package velnezo

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import com.galmebex.econdailyplus.promotion.PromotionViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddTagCoroutine(
    private val viewModel: VelneZoViewModel,
    private val context: Context, private val tagId: Int
) {
    /**
     * Returns the body's status, else the HTTP code (no body with a 500 gives 500), or -1 when
     * anything throws; showResult branches on this number.
     */
    suspend fun addTag(): Int {
        return try {
            val response = ApiRepository().addTrackTag(tagId)
            response.body()?.apply {
                viewModel.setTagResponse(this)
                viewModel.setTagList(this.tagList ?: arrayListOf())
                if (!this.tagList.isNullOrEmpty()) {
                    viewModel.loadTagNews(context as Activity, this.tagList!!.get(0).tagId, this.tagList!!.get(0).tagName ?: "")
                }
            } ?: run {
                viewModel.setTagResponse(null)
                viewModel.setTagList(arrayListOf())
            }
            response.body()?.status ?: response.code()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
}

class LoadPromotionCoroutine(
    private val viewModel: PromotionViewModel,
    private val activeType: Int
) {
    suspend fun loadPromotion() {
        val promotion = viewModel.promotion
        val response = coroutineScope {
            val repository = ApiRepository()
            async { repository.getPromotionList() }.await()
        }
        viewModel.promotionList = response.body()
        val promotionList = viewModel.promotionList
        if (!promotionList.isNullOrEmpty()) {
            promotion.postValue(viewModel.promotionList?.lastOrNull { data ->
                data.code == viewModel.promotionCode && data.status == "Y" && data.activeOnly.contains(activeType)
            })
            return
        }
        if (viewModel.promotionList != null) {
            promotion.postValue(null)
            return
        }
        // The counter lives on the view model, so it persists across the relaunched instances and
        // stops retries once it exceeds 3.
        if (viewModel.retryCount > 3) return
        // No list received yet: try again after a short wait
        delay(2000L)
        viewModel.viewModelScope.launch {
            LoadPromotionCoroutine(viewModel, activeType).loadPromotion()
        }
        viewModel.retryCount++
    }
}
