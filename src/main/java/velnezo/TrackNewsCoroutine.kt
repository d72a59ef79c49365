/*
 * Coordinates tag news and tag adding for the view model. trackNews fetches news for one tag and
 * merges it into the tagNews map, and loadNews runs that on the IO dispatcher. showResult adds the
 * tag off the main thread, dismisses the loading dialog, then shows a dialog chosen by the
 * returned status. The context must be an Activity, and a MainActivity for showResult's dialogs,
 * or the casts throw.
 */
package velnezo

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.galmebex.econdailyplus.helper.MemberSession
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.datascheme.ApiRepository
import app.audio.player.StatusDialogFragment
import com.galmebex.econdailyplus.velnezo.data.TagNewsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackNewsCoroutine(
    private val viewModel: VelneZoViewModel,
    private val context: Context,
    private val tagId: Int,
    private val label: String
) {
    suspend fun trackNews() {
        // This cast sits outside the try, so a non-Activity context throws to the caller rather
        // than being printed.
        if (MemberSession.getLoginToken(context as Activity) == "") return
        try {
            val response = ApiRepository().getTrackNews(tagId)
            response.body()?.apply {
                // A copy is edited and assigned back so the map value itself is replaced, keyed by
                // tagId so a reload overwrites that tag's entry.
                val tagNews = viewModel.tagNews.value.toMutableMap()
                tagNews[tagId] = TagNewsData(tagId, label, this)
                viewModel.tagNews.value = tagNews
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun loadNews() {
        withContext(Dispatchers.IO) {
            TrackNewsCoroutine(viewModel, context, tagId, label).trackNews()
        }
    }

    suspend fun showResult(callback: () -> Unit) {
        val status = withContext(Dispatchers.IO) {
            AddTagCoroutine(viewModel, context, tagId).addTag()
        }
        viewModel.loadingDialog?.dismissAllowingStateLoss()
        // Other than 200, 4003 and 4006, every status lands in else, including -1 from an
        // exception thrown in addTag.
        when (status) {
            200 -> {
                StatusDialogFragment.newImageInstance(
                    R.drawable.toast_icon_tick,
                    (context as MainActivity).resources.getString(R.string.add_tag)
                ).also {
                    it.show(context.supportFragmentManager, "Dialog")
                }
            }

            4003 -> {
                StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, "該關鍵字已重複新增").also {
                    it.show((context as MainActivity).supportFragmentManager, "Dialog")
                }
            }

            4006 -> {
                AlertDialog.Builder(context)
                    .setMessage((context as MainActivity).resources.getString(R.string.tag_insert_limit_hint))
                    .setPositiveButton("確定") { _, _ ->
                        callback()
                    }
                    .setNegativeButton("稍後再說") { _, _ ->
                        // Do nothing
                    }
                    .show()

            }

            else -> {
                StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, "錯誤").also {
                    it.show((context as MainActivity).supportFragmentManager, "Dialog")
                }
            }
        }
    }
}
