/*
 * Updates MainActivity's menu categories from the menu response and rebuilds the menu buttons when
 * the categories change. A real body is saved under "categoryList" in PrefsStore and parsed. A
 * null body, which Gson writes as "null", is replaced by the last saved list. The list is then
 * sorted, compared item by item with cachedCategories and kept as the new cache. On failure, one
 * of two empty layouts is shown, chosen by connectivity.
 */
package app.encoding

import android.content.SharedPreferences
import android.view.View
import com.galmebex.econdailyplus.MenuLoader
import com.galmebex.econdailyplus.helper.AppUtils
import com.google.gson.Gson
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.result.MenuDataResult
import prefs.PrefsStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The menu request's callback: kind 3 of CallbackDispatcher, moved here unchanged since that
 * merged class can't compile whole. The target is the menu loader that MainActivity.loadMenuData
 * makes.
 */
class MenuDataCallback(
    @JvmField var target: Any?
) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
                // response itself must not be null; Gson writes a null body as the text "null",
                // which is what the check below tests for.
                val sJson = Gson().toJson(response!!.body())
                val menuLoader = target as MenuLoader
                val onResponseMainActivity = menuLoader.activity as MainActivity
                if (sJson != "null") {
                    PrefsStore.getInstance(onResponseMainActivity).putString("categoryList", sJson)
                    onResponseMainActivity.categories = MenuDataResult.getMenuDataListFromJson(sJson)
                } else {
                    // With no saved list, getString returns null, and that null is passed straight
                    // to getMenuDataListFromJson.
                    onResponseMainActivity.categories = MenuDataResult.getMenuDataListFromJson(
                        (PrefsStore.getInstance(onResponseMainActivity).preferences as SharedPreferences)
                            .getString("categoryList", null)
                    )
                }
                // Both empty-state layouts are hidden whichever branch supplied the categories.
                MainActivity.noMenuDataLayout.visibility = View.GONE
                MainActivity.emptyLayout.visibility = View.GONE

                val md = onResponseMainActivity.categories
                // The comparison below uses this sorted order, so the cache it is compared with
                // was sorted the same way on the previous response.
                MainActivity.sortMenuList(md)
                onResponseMainActivity.categories = md

                var unchanged = false
                val temp = onResponseMainActivity.cachedCategories
                // Example: a cache of 5 items and a new list of 5 that differ only at index 3 give
                // same = false; a size change or a null cache skips the loop and leaves unchanged
                // false.
                if (temp != null && temp.size == onResponseMainActivity.categories.size) {
                    var same = true
                    for (i in 0 until onResponseMainActivity.categories.size) {
                        if ((onResponseMainActivity.categories[i] as MenuDataResult) != (onResponseMainActivity.cachedCategories[i] as MenuDataResult)) {
                            same = false
                            break
                        }
                    }
                    unchanged = same
                }
                // The new list becomes the cache before the rebuild, so the next response is
                // compared against it.
                onResponseMainActivity.cachedCategories = onResponseMainActivity.categories
                val cached = onResponseMainActivity.cachedCategories

                // Buttons are rebuilt when the menu changed or when `menuLoader.rebuild` is set.
                if (!unchanged || menuLoader.rebuild) {
                    // reset button listeners
                    onResponseMainActivity.resetMenuButtons(cached)
                    onResponseMainActivity.updateFavoriteButton(onResponseMainActivity.categories)
                }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
                val menuLoader = target as MenuLoader?
                if (menuLoader != null) {
                    t.toString()
                    // `AppUtils.isNetworkConnected` decides which empty state is shown after a failed menu load.
                    if (!AppUtils.isNetworkConnected(menuLoader.activity as MainActivity)) {
                        // An offline failure shows emptyLayout, a failure with a connection shows
                        // noMenuDataLayout, and a null loader shows neither.
                        MainActivity.emptyLayout.visibility = View.VISIBLE
                    } else {
                        MainActivity.noMenuDataLayout.visibility = View.VISIBLE
                    }
                }
    }
}
