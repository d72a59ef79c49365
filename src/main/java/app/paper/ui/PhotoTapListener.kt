package app.paper.ui

import android.widget.ImageView
import com.galmebex.econdailyplus.ContenMainPageFragment
import com.galmebex.econdailyplus.R
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.galmebex.econdailyplus.helper.ReaderOpener

/**
 * A tap on the page image: the article whose area (positions, fractions of the page) holds the tap
 * opens in the reader over the paper.
 */
class PhotoTapListener(val page: PaperFragment) : OnPhotoTapListener {
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        val data = page.paperData ?: return
        for (entity in data.entity) {
            val hit = entity.position?.any {
                val left = it.x ?: 0.0
                val top = it.y ?: 0.0
                x >= left && x <= left + (it.width ?: 0.0) && y >= top && y <= top + (it.height ?: 0.0)
            } ?: false
            if (hit) {
                ReaderOpener.openArticle(page.getMainActivity(), 0, R.id.flVelneZoFragmentAndContentPage, ContenMainPageFragment::class.java.name,
                    (entity.art_id ?: 0).toString(), (entity.categoryId ?: 0).toString(), null, 0, "")
                return
            }
        }
    }
}
