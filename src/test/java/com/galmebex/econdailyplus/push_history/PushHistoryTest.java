/*
 * Robolectric tests of the push history, which is the second tab of the bottom bar's "mine" group.
 * openPushHistory opens that group and selects tab 1, then returns the list. One test checks that
 * the list is paged twenty at a time and loads more when scrolled to the bottom. The other test
 * checks where a row leads: an article opens in a reader fragment over the list, and a link starts
 * the in-app browser activity with its URL. The tab statics are reset after each test by
 * NotificationTest's leaveMine.
 */
package com.galmebex.econdailyplus.push_history;

import android.content.Intent;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushHistoryTest {

    @After
    public void leaveMine() {
        // Both screens share MainActivity's static tab state, so NotificationTest's reset is
        // reused rather than repeated.
        new com.galmebex.econdailyplus.notification.NotificationTest().leaveMine();
    }

    /** The second tab of the bottom bar's "mine" group. */
    private static RecyclerView openPushHistory(MainActivity main) throws Exception {
        main.findViewById(R.id.main_bottom_bar_mine_btn).performClick();
        AppHost.settle();
        main.tabLayout.getTabAt(1).select();
        AppHost.settle();
        return main.findViewById(R.id.push_list_rv);
    }

    @Test
    public void thePushListShowsTwentyAtATimeAndLoadsMoreAtTheBottom() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        RecyclerView list = openPushHistory(main);
        // Twenty of the server's 25 pushes, and the footer.
        assertEquals(21, list.getAdapter().getItemCount());
        List<String> shown = AppHost.texts(list);
        // AppHost.texts yields the rows' texts in order, so the first two entries are the first
        // row's title and its time.
        assertEquals(List.of("央行升息半碼（1）", "12/25 08:00"), shown.subList(0, 2));

        // Scrolled to the bottom: the last five and the footer.
        NestedScrollView scroll = main.findViewById(R.id.push_nestedscrollview);
        // The content's bottom minus the viewport height is the largest scroll offset; scrolling
        // there is what triggers the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        AppHost.settle();
        // The remaining 5 are appended, so 25 rows plus the footer gives 26.
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsArticleOrItsLink() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        RecyclerView list = openPushHistory(main);

        // A push of an article: the reader opens on it over the list.
        list.getChildAt(0).performClick();
        AppHost.settle();
        Fragment reader = main.getSupportFragmentManager().findFragmentById(R.id.flPushHistoryContentPage);
        // The reader sits in flPushHistoryContentPage and gets the pushed article's id through its
        // arguments.
        assertEquals("9000", reader.requireArguments().getString(ContenMainPageFragment.PUSH_BUNDLE_ARTICLEID_KEY));

        // The fifth push carries a link: the in-app browser opens it.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        list.getChildAt(4).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(EdnInAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The link reaches the browser as the "url" string extra.
        assertEquals("https://news.example/event/4", browser.getStringExtra("url"));
    }
}
