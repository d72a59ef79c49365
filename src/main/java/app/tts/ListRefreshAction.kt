/*
 * Half a second after start(), redraws the list on the first page of MainActivity's pager; the 100
 * ms ticks do nothing. Both kinds do the same work and differ only in how the target leads to the
 * activity. Kind 2 reads a ChannelPageController's activity, and every other kind reads a
 * NewsItemViewHolder's adapter activity. The target must match its kind, or the cast throws
 * ClassCastException in onFinish.
 */
package app.tts

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import com.galmebex.econdailyplus.ChannelPageController
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainNewsRecyclerFragment
import com.galmebex.econdailyplus.NewsItemViewHolder

// DelayedAction's kinds 2 and 3 (the merged timer stays out of the build): half a second after a
// row opens a page, the first tab's list is redrawn.
class ListRefreshAction(val kind: Int, val target: Any) : CountDownTimer(500L, 100L) {

    override fun onTick(time: Long) {
    }

    override fun onFinish() {
        when (this.kind) {
            2 -> {
                val controller = target as ChannelPageController
                if (controller.activity is MainActivity) {
                    var fragment: Fragment? = null
                    // pagerAdapter is static on MainActivity. While it is null, or when page 0 is
                    // not a MainNewsRecyclerFragment, nothing is redrawn.
                    val pagerAdapter = MainActivity.pagerAdapter
                    if (pagerAdapter != null) {
                        fragment = pagerAdapter.getFragment(0)
                    }
                    if (fragment is MainNewsRecyclerFragment) {
                        val recyclerView = fragment.recyclerView
                        val recyclerViewAdapter = recyclerView.adapter
                        // A list with no adapter yet is skipped by the safe call.
                        recyclerViewAdapter?.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val holder = target as NewsItemViewHolder
                if (holder.adapter.activity is MainActivity) {
                    var fragment: Fragment? = null
                    val pagerAdapter = MainActivity.pagerAdapter
                    if (pagerAdapter != null) {
                        fragment = pagerAdapter.getFragment(0)
                    }
                    if (fragment is MainNewsRecyclerFragment) {
                        val recyclerView = fragment.recyclerView
                        val recyclerViewAdapter = recyclerView.adapter
                        recyclerViewAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
