/*
 * Runs a countdown and, when it ends, performs one of several actions picked by kind on target:
 * playing the next TTS item, reloading the main menu, refreshing the news list on the first pager
 * page, refreshing an article timer, or closing a date dialog. Each typed constructor fixes the
 * kind, duration and tick interval for its target, while the generic one pairs any kind with any
 * target for 500 ms. Because onFinish casts target by kind, a mismatched pair throws a
 * ClassCastException.
 */
package app.tts

import android.media.SoundPool
import android.os.CountDownTimer
import androidx.appcompat.app.m_2
import androidx.fragment.app.Fragment
import app.audio.player.StatusDialogFragment
import app.newspaper.dateselect.DateSelectDialog
import app.timer.ArticleTimer
import com.galmebex.econdailyplus.ChannelPageController
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainNewsRecyclerFragment
import com.galmebex.econdailyplus.NewsItemViewHolder
import com.galmebex.econdailyplus.R

// One timer type for several screens; kind selects what happens on finish
class DelayedAction : CountDownTimer {
    val kind: Int
    val target: Any

    /**
     * Kinds 2 and 3 can only be made here, and their target must then be a ChannelPageController
     * or a NewsItemViewHolder to match the casts in onFinish.
     */
    constructor(kind: Int, target: Any) : super(500L, 100L) {
        this.kind = kind
        this.target = target
    }

    constructor(player: TtsPlayerController, time: Long) : super(time, 1000L) {
        this.kind = 0
        this.target = player
    }

    constructor(activity: MainActivity) : super(500L, 500L) {
        this.kind = 1
        this.target = activity
    }

    constructor(time: Long, timer: ArticleTimer) : super(time, 1000L) {
        this.kind = 4
        this.target = timer
    }

    constructor(dialog: DateSelectDialog) : super(1000L, 1000L) {
        this.kind = 5
        this.target = dialog
    }

    private fun tickMenuReload(time: Long) {
    }

    private fun tickChannelRefresh(time: Long) {
    }

    private fun tickNewsItemRefresh(time: Long) {
    }

    private fun tickArticleTimer(time: Long) {
    }

    private fun tickNetworkCheck(time: Long) {
    }

    override fun onFinish() {
        when (this.kind) {
            0 -> {
                (target as TtsPlayerController).playNext()
            }
            1 -> {
                val activity = target as MainActivity
                val isMember = MainActivity.isMember
                activity.loadMenuData(true)
                // Throws if the static image was never set, after the menu reload has already been
                // started.
                MainActivity.noMenuDataImage!!.clearAnimation()
            }
            2 -> {
                val controller = target as ChannelPageController
                if (controller.activity is MainActivity) {
                    var fragment: Fragment? = null
                    val pagerAdapter = MainActivity.pagerAdapter
                    if (pagerAdapter != null) {
                        // Only the fragment at pager position 0 is refreshed, and only when it is
                        // a MainNewsRecyclerFragment.
                        fragment = pagerAdapter.getFragment(0)
                    }
                    if (fragment is MainNewsRecyclerFragment) {
                        val recyclerView = fragment.recyclerView
                        val recyclerViewAdapter = recyclerView.adapter
                        recyclerViewAdapter?.notifyDataSetChanged()
                    }
                }
            }
            3 -> {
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
            4 -> {
                (target as ArticleTimer).refresh()
            }
            else -> {
                // Handles kind 5 and any other unmatched kind, so the target must be a
                // DateSelectDialog; the alert goes through the context's fragment manager, which
                // needs that context to be an m_2, and the dialog is dismissed either way.
                val dialog = target as DateSelectDialog
                if (!dialog.isFromHome) {
                    val dialogFragment = StatusDialogFragment.newImageInstance(
                        R.drawable.toast_icon_alert,
                        dialog.requireContext().getString(R.string.no_network)
                    )
                    val fragmentManager = dialog.context as m_2
                    dialogFragment.show(fragmentManager.supportFragmentManager, "Dialog")
                }
                dialog.dismiss()
            }
        }
    }

    override fun onTick(time: Long) {
        when (kind) {
            0 -> {
                // Only ticks with strictly between 1000 and 2000 ms left play a sound: 1500 ms
                // left plays, while 2000 or 1000 does not.
                if (time <= 1000L || time >= 2000L) return
                val player = target as TtsPlayerController
                val sfx: SoundPool = player.soundPool ?: return
                // Plays the sound whose ID is held in errorCount at full left and right volume,
                // priority 0, no loop and normal rate.
                sfx.play(player.errorCount, 1.0f, 1.0f, 0, 0, 1.0f)
            }
        }
    }
}
