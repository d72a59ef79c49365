/*
 * Robolectric tests that drive MainActivity through the bottom bar's "mine" group, whose first tab
 * lists the logged-in member's notifications. The test logs in through TagTrackingTest.login and
 * opens the list. It checks the unread markers after an article is opened and again after the
 * mark-all-read dialog. It then leaves the group, once by the bottom bar's news button and once by
 * the drawer's home row. MainActivity keeps the tab selection and its pager in static fields, so
 * leaveMine resets them after each test, and PushHistoryTest calls it for the same reason.
 */
package com.galmebex.econdailyplus.notification;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.TagTrackingTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** The bottom bar's "mine" button: its first tab is the notification list. */
    public static void openMine(MainActivity main) throws Exception {
        main.findViewById(R.id.main_bottom_bar_mine_btn).performClick();
        // Every interaction in these tests is followed by AppHost.settle before its effects are
        // read, so the list exists when the caller looks it up.
        AppHost.settle();
    }

    /**
     * The tab statics back to the news group, and this test's pager off them (its activity outlives
     * the test), for the next test's start.
     */
    @After
    public void leaveMine() {
        MainActivity.mainViewPager.setAdapter(null);
        // The chained assignment sets both statics to 100, the value the news group has, as the
        // test's own asserts after the news button show.
        MainActivity.selectedTabIndex = MainActivity.tabType = 100;
    }

    @Test
    public void theMembersNotificationsOpenTheirArticleAndAreMarkedAllRead() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        TagTrackingTest.login(main);
        openMine(main);

        RecyclerView list = main.findViewById(R.id.notify_list_rv);
        // The stub server's six notifications for this member.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list).contains("半導體設備訂單回溫"));
        // Before anything is opened, the second row's red dot is shown, which marks it unread.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_red).getVisibility());

        // A notified article opens in the reader over the list.
        list.getChildAt(0).performClick();
        AppHost.settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ContenMainPageFragment.TAG_FROM_NOTIFICATION_FRAGMENT));
        // The opened row's dot becomes INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_red).getVisibility());

        main.findViewById(R.id.notification_all_read).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // Row 1 was unread at the start, so its dot going invisible shows that the mark-all step
        // reached rows that were never opened.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_red).getVisibility());
        assertTrue(main.notificationViewModel.checkIsAllRead(main));

        // The bottom bar's news button brings the news tabs back.
        main.findViewById(R.id.main_bottom_bar_normal_btn).performClick();
        AppHost.settle();
        assertEquals(100, MainActivity.selectedTabIndex);
        // The news tabs are rebuilt from cachedCategories, one tab each, with the first category's
        // name on the first tab.
        assertEquals(main.cachedCategories.size(), main.tabLayout.getTabCount());
        assertEquals(main.cachedCategories.get(0).getName(), main.tabLayout.getTabAt(0).getText().toString());

        // So does the drawer's home row.
        openMine(main);
        View home = main.findViewById(R.id.drawer_item_home);
        // performItemClick needs the row's position, which is taken from main.items rather than
        // hard-coded.
        main.drawerList.performItemClick(home, main.items.indexOf(home), 0);
        AppHost.settle();
        assertEquals(100, MainActivity.selectedTabIndex);
        // Going home from the drawer also moves the bottom bar's checked item back to the news
        // button.
        assertTrue(main.bottomNav.getMenu().findItem(R.id.main_bottom_bar_normal_btn).isChecked());
    }
}
