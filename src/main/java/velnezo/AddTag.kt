/*
 * Asks the server to follow a tag, posts the tag list it returns into the view model and starts
 * loading the first tag's news; the result is the body's status, else the HTTP code, or -1 on any
 * exception.
 */
package velnezo

import android.app.Activity
import android.content.Context
import com.galmebex.econdailyplus.api.datascheme.ApiRepository

class AddTagCoroutine(
    private val viewModel: VelneZoViewModel,
    private val context: Context, private val tagId: Int
) {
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
            // A missing body or null status falls back to the HTTP code, such as 404.
            response.body()?.status ?: response.code()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
}
