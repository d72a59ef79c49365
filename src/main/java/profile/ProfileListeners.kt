package profile

import android.view.View

import com.galmebex.econdailyplus.ContenMainPageFragment
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.profile.model.AuthorItem
import com.galmebex.econdailyplus.helper.ReaderOpener
import com.google.android.material.tabs.TabLayout

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/** The author page's tabs: tab 0 loads the newest list (type 1), tab 1 the hottest (type 0). */
class ProfileTabListener(val fragment: ProfileFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.tabIndex = tab.position
        val id = fragment.photoId ?: return
        fragment.viewModel.viewModelScope.launch {
            AuthorProfileFetcher(if (tab.position == 0) 1 else 0, fragment.viewModel, id).fetch()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

/** The author page's back button: closes the page. */
class ProfileBackListener : View.OnClickListener {
    override fun onClick(v: View) {
        MainActivity.instance.closeAccountPage(true)
    }
}

/** A row of the author page: reports the click and opens the article in the reader above the page. */
class ProfileRowClick(val fragment: ProfileFragment) : (AuthorItem) -> Unit {
    override fun invoke(item: AuthorItem) {
        fragment.trackAuthorClick(item.entity.headline, item.info.categoryName, if (fragment.tabIndex == 0) "最新" else "最熱")
        ReaderOpener.openArticle(MainActivity.instance, 0, R.id.searchToContentPage, ContenMainPageFragment::class.java.name,
            item.info.articleId, item.info.categoryId, null, 2, "")
    }
}
