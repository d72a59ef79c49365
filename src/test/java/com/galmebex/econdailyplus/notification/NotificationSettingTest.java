/*
 * Robolectric test of the notification settings sheet on a member's "mine" page. After launch and
 * login, the test opens the page with NotificationTest.openMine, turns head news off and reopens
 * the sheet to find the saved state. It then turns head news back on and expects the bottom bar's
 * unread dot. Leaving the page after each test reuses NotificationTest.leaveMine.
 */
package com.galmebex.econdailyplus.notification;

import android.app.Dialog;
import android.widget.Switch;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.TagTrackingTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @After
    public void leaveMine() {
        // Reuses NotificationTest's cleanup through a new instance.
        new com.galmebex.econdailyplus.notification.NotificationTest().leaveMine();
    }

    private static Dialog openSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.notification_setting).performClick();
        AppHost.settle();
        // The sheet is found as the latest dialog, so no other dialog may open between the click
        // and this lookup.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMembersSettingsAreSavedWhenTheSheetCloses() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        TagTrackingTest.login(main);
        NotificationTest.openMine(main);

        Dialog sheet = openSettings(main);
        Switch headNews = sheet.findViewById(R.id.notification_head_news_swich);
        assertTrue(headNews.isChecked());
        headNews.setChecked(false);
        // The change is made before dismiss, and only reopening the sheet shows it was saved.
        sheet.dismiss();
        AppHost.settle();

        sheet = openSettings(main);
        headNews = sheet.findViewById(R.id.notification_head_news_swich);
        assertFalse(headNews.isChecked());
        // The service-announcement switch stays on, so only the switch that was toggled changed.
        assertTrue(((Switch) sheet.findViewById(R.id.notification_service_announce_swich)).isChecked());

        // Head news back on: the reloaded list holds notifications not seen before, so the
        // bottom bar's "mine" button shows its unread dot.
        assertFalse(main.bottomNav.getOrCreateBadge(R.id.main_bottom_bar_mine_btn).isVisible());
        // The badge was invisible before this step, so a visible dot afterwards comes from the
        // reload that turning head news on and closing the sheet triggers.
        headNews.setChecked(true);
        sheet.dismiss();
        AppHost.settle();
        assertTrue(main.bottomNav.getBadge(R.id.main_bottom_bar_mine_btn).isVisible());
    }
}
