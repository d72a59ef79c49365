package app.tts

import android.os.CountDownTimer
import com.galmebex.econdailyplus.MainActivity

/**
 * DelayedAction's kind 1, moved out of the merged timer: the no-network retry asks for the menu
 * again after half a second.
 */
class MenuReloadTimer(val target: MainActivity) : CountDownTimer(500L, 500L) {
    override fun onFinish() {
        val activity = target as MainActivity
        val isMember = MainActivity.isMember
        activity.loadMenuData(true)
        // Throws if the menu placeholder image has not been set.
        MainActivity.noMenuDataImage!!.clearAnimation()
    }

    override fun onTick(time: Long) {
    }
}
