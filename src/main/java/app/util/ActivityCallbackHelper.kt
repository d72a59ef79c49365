package app.util

import androidx.appcompat.app.AppCompatActivity

/** Holds a callback for an activity (the purchase page sets itself once its products show). */
class ActivityCallbackHelper(val activity: AppCompatActivity) {
    var callback: Any? = null
}
