package com.galmebex.econdailyplus.notification;

import android.app.Dialog;
import android.widget.Switch;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.TabPagerAdapter;
import com.galmebex.econdailyplus.velnezo.TagTrackingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    private static Dialog openSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.notification_setting).performClick();
        AppHost.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMembersSettingsAreSavedWhenTheSheetCloses() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        TagTrackingTest.login(main);
        // The notification page as a tab of the pager (the tab group that holds it is the shell's).
        TabPagerAdapter.addFragment(new NotificationFragment(), "通知");
        MainActivity.pagerAdapter.notifyDataSetChanged();
        MainActivity.mainViewPager.setCurrentItem(MainActivity.pagerAdapter.getCount() - 1);
        AppHost.settle();

        Dialog sheet = openSettings(main);
        Switch headNews = sheet.findViewById(R.id.notification_head_news_swich);
        assertTrue(headNews.isChecked());
        headNews.setChecked(false);
        sheet.dismiss();
        AppHost.settle();

        sheet = openSettings(main);
        assertFalse(((Switch) sheet.findViewById(R.id.notification_head_news_swich)).isChecked());
        assertTrue(((Switch) sheet.findViewById(R.id.notification_service_announce_swich)).isChecked());
    }
}
