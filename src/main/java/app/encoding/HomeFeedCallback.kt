/*
 * Turns the home feed response into the fragment's channel list. If the body has a category, it
 * starts a CategoryCacheTask in the background when the fragment has a context, and it builds
 * ChannelItems from that category. If the body is null, or any step throws, it loads the cached
 * category 1001 from the Room database into fragment.subCategoryBean and builds the list from
 * that. On failure it only stops the refresh spinner and clears isLoading.
 */
package app.encoding

import android.os.AsyncTask
import com.galmebex.econdailyplus.CategoryCacheTask
import com.galmebex.econdailyplus.MainNewsListener
import com.galmebex.econdailyplus.MainNewsRecyclerFragment
import com.galmebex.econdailyplus.MyApplication
import com.galmebex.econdailyplus.data.ChannelItem
import com.galmebex.econdailyplus.helper.NewChannelItemHelper
import com.galmebex.econdailyplus.result.NewHomeDataResult
import com.galmebex.econdailyplus.room.CategoryDao
import com.galmebex.econdailyplus.room.CategoryDao_Impl
import com.galmebex.econdailyplus.room.ChannelDatabase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home feed ("1001") request's callback: kind 2 of MultiHandler, moved here unchanged since
 * that merged class can't compile whole. The target is the fragment's MainNewsListener.
 */
class HomeFeedCallback(
    @JvmField var target: Any?
) : Callback<NewHomeDataResult> {

    override fun onResponse(call: Call<NewHomeDataResult>, response: Response<NewHomeDataResult>) {
                // The target must be a MainNewsListener; anything else throws ClassCastException
                // before the fragment is touched.
                val request = target as MainNewsListener
                response.code()
                response.toString()
                val result: NewHomeDataResult? = response.body()
                val fragment: MainNewsRecyclerFragment = request.fragment
                // The result goes through the fragment's Gson first, as in the other feed callbacks.
                fragment.gson.toJson(result)
                var list: List<ChannelItem> = ArrayList()
                try {
                    // A body with a null category leaves list empty and does not fall back to the
                    // cache; only a null body or a thrown exception does.
                    if (result != null) {
                        if (result.category != null) {
                            // The context check limits only the cache write; a fragment without a
                            // context still gets its list built from the response.
                            if (fragment.context != null) {
                                AsyncTask.execute(CategoryCacheTask(result, 0))
                            }
                            list = NewChannelItemHelper.getChannelItemListFromNewHomeData(result.category)
                        }
                    } else {
                        if (fragment.context != null) {
                            // loadCategory is called directly on the callback's thread, not
                            // through the AsyncTask; the cast throws if the database returns
                            // another CategoryDao implementation.
                            val dao: CategoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao()
                            val categoryId = Integer.parseInt("1001")
                            fragment.subCategoryBean = (dao as CategoryDao_Impl).loadCategory(categoryId)
                        }
                        // Without a context the query is skipped, so subCategoryBean keeps
                        // whatever an earlier load set; if that is null too, list stays empty.
                        val cached: NewHomeDataResult.CategoryBean? = fragment.subCategoryBean
                        if (cached != null) {
                            list = NewChannelItemHelper.getChannelItemListFromNewHomeData(cached)
                        }
                    }
                } catch (e: Exception) {
                    // Fall back to the cached home category.
                    e.printStackTrace()
                    // This is the same fallback as the null-body branch; if it throws in turn, the
                    // exception leaves onResponse and buildChannelList is not reached.
                    if (fragment.context != null) {
                        val dao: CategoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao()
                        val categoryId = Integer.parseInt("1001")
                        fragment.subCategoryBean = (dao as CategoryDao_Impl).loadCategory(categoryId)
                    }
                    val cached: NewHomeDataResult.CategoryBean? = fragment.subCategoryBean
                    if (cached != null) {
                        list = NewChannelItemHelper.getChannelItemListFromNewHomeData(cached)
                    }
                }
                // buildChannelList always runs, with an empty list when neither the response nor the
                // cache produced channels.
                fragment.buildChannelList(list)
    }

    override fun onFailure(call: Call<NewHomeDataResult>, e: Throwable) {
                val request = target as MainNewsListener
                e.toString()
                val fragment: MainNewsRecyclerFragment = request.fragment
                // The list is not touched on failure; only the spinner and isLoading are reset.
                fragment.swipeRefreshLayout.setRefreshing(false)
                fragment.isLoading = false
    }
}
