/*
 * Loads the signed-in user's tracked tags on the IO dispatcher, skipping entirely when the login
 * token is empty. It stores the response and list in the view model, or clears both when no body
 * arrives. A non-empty list also triggers news loading for its first tag, and any exception is
 * printed and swallowed.
 */
package velnezo

import androidx.fragment.app.FragmentActivity
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTagCoroutine(private val activity: FragmentActivity, private val viewModel: VelneZoViewModel) {
    suspend fun loadTag() {
        withContext(Dispatchers.IO) {
            if (MemberSession.getLoginToken(activity) == "") return@withContext
            try {
                val response = ApiRepository().getTrackTag()
                response.body()?.apply {
                    viewModel.setTagResponse(this)
                    viewModel.setTagList(this.tagList ?: arrayListOf())
                    if (!this.tagList.isNullOrEmpty()) {
                        viewModel.loadTagNews(activity, this.tagList!!.get(0).tagId, this.tagList!!.get(0).tagName ?: "")
                    }
                } ?: run {
                    viewModel.setTagResponse(null)
                    viewModel.setTagList(arrayListOf())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
