package app.paper

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galmebex.econdailyplus.paper.model.NewsPaperData

/** The e-paper's pages: one page fragment (app.paper.ui.PaperFragment) for each page of the date. */
class PaperViewPagerAdapter(fragment: Fragment, private val pages: List<NewsPaperData>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        return app.paper.ui.PaperFragment().apply {
            arguments = Bundle().apply { putParcelable("newsPaperData", pages[position]) }
        }
    }
}
