package app.listener

import android.view.GestureDetector
import android.view.MotionEvent
import app.paper.ui.PaperFragment

/** A double tap on the e-paper page (kind 2): zooms in, or back out when zoomed. */
class AboutScreen(val kind: Int, val target: Any) : GestureDetector.OnDoubleTapListener {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val page = target as PaperFragment
        page.photoViewAttacher.setScale(if (page.photoViewAttacher.getScale() > 1F) 1F else 3F, true)
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean = false

    override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
}
