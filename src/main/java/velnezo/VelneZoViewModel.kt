package velnezo

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.player.StatusDialogFragment
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.velnezo.data.TagAddResponse
import com.galmebex.econdailyplus.velnezo.data.TagListData
import com.galmebex.econdailyplus.velnezo.data.TagNewsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.galmebex.econdailyplus.api.datascheme.ApiRepository

/**
 * The member's tracked tags (追蹤): the list and counts the server last returned, each tag's news,
 * and following a tag. The coroutines of this package do the server calls.
 */
class VelneZoViewModel : ViewModel() {
    private val _tagListData = MutableLiveData<List<TagListData>>()
    val tagListData: LiveData<List<TagListData>> = _tagListData
    private val _tagResponse = MutableLiveData<TagAddResponse?>()
    val tagResponse: LiveData<TagAddResponse?> = _tagResponse
    val tagNews = MutableStateFlow<Map<Int, TagNewsData>>(emptyMap())
    var loadingDialog: StatusDialogFragment? = null

    fun setTagResponse(response: TagAddResponse?) {
        _tagResponse.postValue(response)
    }

    fun setTagList(list: List<TagListData>) {
        _tagListData.postValue(list)
    }

    fun getTagNews(tagId: Int): TagNewsData? = tagNews.value[tagId]

    fun loadTag(activity: FragmentActivity) {
        viewModelScope.launch { LoadTagCoroutine(activity, this@VelneZoViewModel).loadTag() }
    }

    fun loadTagNews(activity: Activity, tagId: Int, tagName: String) {
        viewModelScope.launch { TrackNewsCoroutine(this@VelneZoViewModel, activity, tagId, tagName).loadNews() }
    }

    /** Deletes tags on the server and keeps the list it returns; then the callback runs. */
    fun deleteTag(tagIds: List<Int>, callback: () -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { ApiRepository().deleteTrackTag(tagIds) }
            loadingDialog?.dismissAllowingStateLoss()
            response.body()?.let {
                setTagResponse(it)
                setTagList(it.tagList ?: arrayListOf())
            }
            callback()
        }
    }

    /** Follows a tag; callback runs when the member chooses to manage tags at the limit. */
    fun followTag(context: Context, tagId: Int, callback: () -> Unit) {
        loadingDialog = StatusDialogFragment.newInstance(false, true, "加載中").also {
            it.show((context as MainActivity).supportFragmentManager, "Dialog")
        }
        viewModelScope.launch { TrackNewsCoroutine(this@VelneZoViewModel, context, tagId, "").showResult(callback) }
    }
}
