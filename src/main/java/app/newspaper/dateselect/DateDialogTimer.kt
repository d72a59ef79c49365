/*
 * A one-shot timer of one second (total and interval are both 1000 ms, and ticks do nothing) that
 * closes the date dialog when it finishes. If the dialog was not opened from home, it first shows
 * a status dialog with the alert icon and the no-network text.
 */
package app.newspaper.dateselect

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.audio.player.StatusDialogFragment
import com.galmebex.econdailyplus.R

/** The date dialog's close a second after a pick (DelayedAction's kind 5, moved here). */
class DateDialogTimer(val target: DateSelectDialog) : CountDownTimer(1000L, 1000L) {

    override fun onFinish() {
                val dialog = target as DateSelectDialog
                if (!dialog.isFromHome) {
                    val dialogFragment = StatusDialogFragment.newImageInstance(
                        R.drawable.toast_icon_alert,
                        dialog.requireContext().getString(R.string.no_network)
                    )
                    // The dialog's context must be an AppCompatActivity, or this cast throws.
                    val fragmentManager = dialog.context as AppCompatActivity
                    dialogFragment.show(fragmentManager.supportFragmentManager, "Dialog")
                }
                dialog.dismiss()
    }

    override fun onTick(time: Long) {
    }
}
