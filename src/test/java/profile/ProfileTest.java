package profile;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.ContentPagerAdapter;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theReportersLinkOpensTheirNewestAndHottestArticles() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // An article opened from the search, whose page's reporter link calls the JS bridge.
        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        EditText field = main.findViewById(R.id.search_editText);
        field.setText("台積電");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        ((RecyclerView) main.findViewById(R.id.search_recyclerView)).getChildAt(0).findViewById(R.id.search_card).performClick();
        AppHost.settle();
        ContenMainPageFragment reader = (ContenMainPageFragment) main.getSupportFragmentManager().findFragmentByTag(ContenMainPageFragment.class.getName());
        ArticleFragment article = ((ContentPagerAdapter) reader.mPager.getAdapter()).getCachedFragment(0);
        article.jsInterface.handleProfileClick("8801", "林記者");
        AppHost.settle();

        assertEquals("產業線記者，報導半導體與設備產業。", AppHost.texts(main.findViewById(R.id.profile_content_tv)).get(0));
        RecyclerView list = main.findViewById(R.id.profile_rv);
        assertTrue(AppHost.texts(list).contains("央行理監事會前瞻"));
        TabLayout tabs = main.findViewById(R.id.profile_tablayout);
        tabs.getTabAt(1).select();
        AppHost.settle();
        assertEquals("半導體設備訂單回溫", AppHost.texts(list).get(AppHost.texts(list).indexOf("半導體設備訂單回溫")));
        assertTrue(!AppHost.texts(list).contains("央行理監事會前瞻"));
    }
}
