/*
 * Applies the VIP home data response to the fragment through
 * MainNewsRecyclerFragment.applyHomeData; on failure it stops the refresh spinner and clears
 * isLoading.
 */
package app.encoding

import com.galmebex.econdailyplus.MainNewsListener
import com.galmebex.econdailyplus.MainNewsRecyclerFragment
import com.galmebex.econdailyplus.result.NewHomeDataResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The VIP home data ("122340") request's callback: kind 1 of CallbackDispatcher, moved here
 * unchanged since that merged class can't compile whole. The target is the fragment's
 * MainNewsListener.
 */
class VipHomeDataCallback(
    @JvmField var target: Any?
) : Callback<NewHomeDataResult> {

    override fun onResponse(call: Call<NewHomeDataResult>?, response: Response<NewHomeDataResult>?) {
                // The fragment is taken before the try, so a target that is not a MainNewsListener
                // throws out of onResponse.
                val fragment: MainNewsRecyclerFragment = (target as MainNewsListener).fragment
                response!!.code()
                try {
                    val result = response.body() as NewHomeDataResult?
                    MainNewsRecyclerFragment.applyHomeData(fragment, result)
                    // applyHomeData runs even with a null body; a null result then throws here and
                    // reaches the catch, which clears isLoading.
                    result!!.toString()
                } catch (e: Exception) {
                    fragment.isLoading = false
                    e.printStackTrace()
                }
    }

    override fun onFailure(call: Call<NewHomeDataResult>, t: Throwable) {
                val mainNewsListener = target as MainNewsListener
                t.toString()
                val fragment = mainNewsListener.fragment
                fragment.swipeRefreshLayout.isRefreshing = false
                fragment.isLoading = false
    }
}
