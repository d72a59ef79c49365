/*
 * Handles taps on the settings screen, with the actionId chosen at construction picking the
 * action. Value 0 opens the system notification settings for this app, and 1 reports the font size
 * level and closes the settings fragment. Value 2 opens a help page in the in-app browser. Value 3
 * and any other value clear the cache folder under the external files directory and refresh the
 * shown size, and only the latter records a drawer event. Closing the page also refreshes the view
 * pager, and for a news list page the tabs too.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galmebex.econdailyplus.helper.CacheFolder;
import com.galmebex.econdailyplus.notification.NotificationFragment;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import analytics2.DefaultCategory;
import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.ProfileHistory;
import analytics2.SpecialEventParameters;

public final class SettingsClickListener implements View.OnClickListener {
    public final int actionId;
    public final SettingFragment settingsFragment;

    public SettingsClickListener(SettingFragment fragment, int actionId) {
        this.actionId = actionId;
        this.settingsFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        SettingFragment settingFragment = this.settingsFragment;
        switch (actionId) {
            case 0:
                SettingFragment.trackDrawerEvent(settingFragment, "推播通知");
                Boolean isMember = MainActivity.isMember;
                // From Android 8.0 (API 26), the notification settings screen reads the package
                // from EXTRA_APP_PACKAGE. Older releases are given the app_package and app_uid
                // extras instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", settingFragment.getActivity().getPackageName());
                    settingFragment.startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent2.putExtra("app_package", settingFragment.getActivity().getPackageName());
                intent2.putExtra("app_uid", settingFragment.getActivity().getApplicationInfo().uid);
                settingFragment.startActivity(intent2);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) settingFragment.getActivity();
                try {
                    // pageIndex maps to a one-based label, from 0 giving "level 1" up to 5 giving
                    // "level 6"; any other value sends an empty string.
                    int fontLevel = MainActivity.pageIndex;
                    String level = fontLevel == 0 ? "level 1" : fontLevel == 1 ? "level 2" : fontLevel == 2 ? "level 3" : fontLevel == 3 ? "level 4" : fontLevel == 4 ? "level 5" : fontLevel == 5 ? "level 6" : "";
                    // The level fills the fifth slot of SpecialEventParameters, and every other
                    // slot is null.
                    AppAnalytics.sendEvent(mainActivity, "click_font_size", "drawer_event", AppAnalytics.getScreenName(ProfileHistory.INSTANCE), AppAnalytics.buildTrackingPath(EventSource.app_other, DefaultCategory.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), null, null, new SpecialEventParameters((String) null, (String) null, (String) null, (String) null, level, (String) null, (String) null, (String) null, (String) null, (Integer) null, (String) null, (Integer) null), null, null);
                } catch (Exception e) {
                    // A failure while sending the event is swallowed, so the settings page still
                    // closes.
                    e.toString();
                }
                // The fragment is looked up under SettingFragment's class name; when none is
                // found, the tap only sends the event.
                SettingFragment settingFragment2 = (SettingFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getName());
                if (settingFragment2 != null) {
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.nomove, R.anim.count_slid_down);
                    transaction.remove(settingFragment2);
                    transaction.commitAllowingStateLoss();
                    mainActivity.findViewById(R.id.flSettingFragmentPage).setVisibility(View.GONE);
                    // The refresh needs the static pager adapter, and the current page is taken
                    // from currentFragmentId.
                    if (!(MainActivity.pagerAdapter == null || String.valueOf(MainActivity.currentFragmentId) == null || "".equals(String.valueOf(MainActivity.currentFragmentId)))) {
                        Fragment currentFragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
                        // For a news list page, the pager adapter and tab layout are notified, and
                        // each tab is restyled against selectedTabIndex, one tab per category
                        // item.
                        if (currentFragment != null && (currentFragment instanceof MainNewsRecyclerFragment)) {
                            MainActivity.mainViewPager.getAdapter().notifyDataSetChanged();
                            mainActivity.tabLayout.notifyDataSetChanged();
                            if (mainActivity.categoryItems != null) {
                                for (int i = 0; i < mainActivity.categoryItems.size(); i++) {
                                    mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.selectedTabIndex, false);
                                }
                            }
                        }
                        // Notification and VelneZo pages only need the pager adapter notified; the
                        // tabs are left as they are.
                        if (currentFragment != null && (currentFragment instanceof NotificationFragment)) {
                            MainActivity.mainViewPager.getAdapter().notifyDataSetChanged();
                        }
                        if (currentFragment != null && (currentFragment instanceof VelneZoFragment)) {
                            MainActivity.mainViewPager.getAdapter().notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AppAnalytics.openInAppBrowser(settingFragment.getContext(), "http://mobile.news.example/app/appindexing_android.html?from=app", false);
                return;
            case 3:
                // Clears files under the app's external files directory and then re-reads the size
                // shown on the settings page; this case records no event.
                CacheFolder.clear(settingFragment.getContext().getExternalFilesDir((String) null));
                settingFragment.updateCacheSize();
                return;
            default:
                // Same clearing as case 3, but a drawer event is recorded first.
                SettingFragment.trackDrawerEvent(settingFragment, "清除暫存");
                CacheFolder.clear(settingFragment.getContext().getExternalFilesDir((String) null));
                settingFragment.updateCacheSize();
                return;
        }
    }
}
