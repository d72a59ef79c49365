package app.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleJsBridge;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static MainActivity search(String keyword) throws Exception {
        AppHost.launch();
        return search(MainActivity.instance, keyword);
    }

    private static MainActivity search(MainActivity main, String keyword) throws Exception {
        main.findViewById(R.id.main_search_icon).performClick();
        AppHost.settle();
        EditText field = main.findViewById(R.id.search_editText);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        return main;
    }

    @Test
    public void theToolbarSearchShowsTheServersHitsNewestFirst() throws Exception {
        MainActivity main = search("台積電");

        RecyclerView results = main.findViewById(R.id.search_recyclerView);
        // Five articles hold the keyword, and the footer follows them.
        assertEquals(6, results.getAdapter().getItemCount());
        List<String> shown = AppHost.texts(results);
        // The newest hit's card: headline, subcategory and its time to the minute.
        assertEquals(List.of("台積電配息 每股再提高", "股市", "2026-12-22 08:00"), shown.subList(0, 3));
        // The keyword joins the history that the field shows when it takes focus.
        assertEquals("台積電", new storage.HistoryStore(2, main).getAll().get(0));

        // A tapped result opens the reader on that article.
        results.getChildAt(0).findViewById(R.id.search_card).performClick();
        AppHost.settle();
        Fragment reader = main.getSupportFragmentManager().findFragmentByTag(ContenMainPageFragment.class.getName());
        assertEquals(0, reader.requireArguments().getInt("position"));
        assertEquals(ContenMainPageFragment.TAG_FROM_Search_LIST, reader.requireArguments().getString("tag"));
        // Its page shows the article from the feed.
        ArticleFragment page = com.galmebex.econdailyplus.article.ReaderTest.page((ContenMainPageFragment) reader);
        assertTrue(((ArticleJsBridge) shadowOf(page.webView).getJavascriptInterface("AndroidFunction")).GetTitle().contains("台積電配息 每股再提高"));

        // Back closes the reader on top first, then the search page.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();
        assertEquals(View.GONE, main.findViewById(R.id.contentTrackingFragment).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.flSearchPage).getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.flSearchPage).getVisibility());
    }

    /**
     * A subscriber's right that the server holds comes back at the drawer login and at the next
     * start (the rights check after the login list and after the announcement), and the search is
     * then the VIP search; a logout ends the right.
     */
    @Test
    public void theServersRightComesBackAtLoginAndStartAndEndsAtLogout() throws Exception {
        stubserver.VipRoutes.grant("1000001", "subs", 201);
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        assertFalse(MainActivity.isMember);
        com.galmebex.econdailyplus.velnezo.TagTrackingTest.login(main);
        for (int i = 0; i < 30 && !MainActivity.isMember; i++) AppHost.settle();
        assertTrue(MainActivity.isMember);

        MainActivity.setSubscriptionAuthority(false);
        AppHost.launch();
        java.lang.reflect.Field started = AppHost.class.getDeclaredField("started"); // the launch's screens (the login list's intent is left over)
        started.setAccessible(true);
        for (Object screen : (List<?>) started.get(null)) {
            if (screen instanceof com.galmebex.econdailyplus.EdnAppAnnounce) ((android.app.Activity) screen).onBackPressed(); // the user closes the announcement
        }
        main = MainActivity.instance;
        for (int i = 0; i < 30 && !MainActivity.isMember; i++) AppHost.settle();
        assertTrue(MainActivity.isMember);
        search(main, "台積電");
        assertEquals(main.getString(R.string.search_results_vip), ((android.widget.TextView) main.findViewById(R.id.search_results)).getText().toString());

        main.logoutUser(false);
        assertFalse(MainActivity.isMember || MainActivity.isVip || MainActivity.isVipMember);
        System.getProperties().remove("stubserver.vipGrants"); // the grant ends with the test (one JVM runs the suite)
    }
}
