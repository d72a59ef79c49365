/*
 * Turns one of the main screen's click actions into its effect. The case is picked by the action
 * code fixed at construction, so one listener class serves the logo, drawer, ad-close, track-hint,
 * menu-retry and first-run tip buttons. Each click reads and changes the owning MainActivity and
 * its static state (pager, tracking parameters, shared preferences, slider), then returns after
 * its case. An action with no case does nothing. The tips chain: dismissing the morning tip (28)
 * may show the right-icon tip and rebind the close button to action 25, which hides it and then
 * collects permission requests.
 */
package com.galmebex.econdailyplus;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.navigation.NavigationView;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.RecommendCategory;
import analytics2.SpecialEventParameters;
import kotlin.jvm.internal.Intrinsics;
import app.audio.player.FloatingViewSlider;
import app.tts.MenuReloadTimer;

/**
 * The main screen's clicks of MainActivityClickHandler that the shell runs, moved here unchanged
 * since that merged handler can't compile whole: action 6 (the logo) goes to the first tab, 4 toggles
 * the drawer, 17 closes the ad (the promotion), 19 (the track hint) opens the "mine" tab "追蹤", 20 and 21 retry the
 * menu, 22 to 28 close the first-run tips.
 */
public final class ShellClickHandler implements View.OnClickListener {
    /**
     * Screen whose views and state every case reads and changes; the handler keeps no state of its
     * own besides this and the action code.
     */
    public final MainActivity activity;
    /**
     * Selects the case in onClick; a code with no case makes the click a no-op.
     */
    public final int action;

    public ShellClickHandler(MainActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = action;
        MainActivity a = activity;
        switch (i) {
            case 6:
                // go back to the first tab
                try {
                    int position = a.tabLayout.getSelectedTabPosition();
                    // Acts only when the pager has pages and a tab other than the first is
                    // selected, so a tap while already on the first tab sends no event and moves
                    // nothing.
                    if (MainActivity.pagerAdapter.getPageCount() > 0 && a.tabLayout.getSelectedTabPosition() != 0) {
                        // Raised before the pager moves, so it is already set when the page change
                        // is handled.
                        MainActivity.skipTracking = true;
                        SpecialEventParameters param =
                                new SpecialEventParameters(null,
                                        "logo",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null);
                        // The current page stored under custom_page is both this event's page and,
                        // below, the previous page.
                        a.trackAnalyticsEvent("click_item", (String) MainActivity.trackingParams.get("custom_page"), param);

                        String str = (String) MainActivity.trackingParams.get("custom_page");
                        // Throws NullPointerException when no custom_page is stored. The catch
                        // below then prints it and the pager is not moved, though the click event
                        // has already been sent.
                        Intrinsics.checkNotNullParameter(str, "<set-?>");
                        AppAnalytics.setPreviousPage(str);

                        MainActivity.mainViewPager.setCurrentItem(0);
                        // Moves the tab indicator to the first tab to match the pager, without
                        // waiting for a scroll.
                        a.tabLayout.setScrollPosition(0, 0f, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4: {
                SpecialEventParameters param =
                        new SpecialEventParameters(null,
                                "drawer",
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);
                a.trackAnalyticsEvent("click_item", MainActivity.defaultShareText, param);

                final DrawerLayout drawer = a.drawerLayout;
                final NavigationView drawerNavView = a.navigationView;
                // The open state is checked on the navigation view itself: an open drawer is
                // closed with animation, otherwise it is opened.
                if (drawer.isDrawerOpen(drawerNavView)) {
                    a.drawerLayout.closeDrawer(a.navigationView, true);
                } else {
                    drawer.openDrawer(a.navigationView);
                }
                // Set after either branch, so closing the drawer also records it as the entry
                // point.
                MainActivity.entryPoint = "drawer";

                return;
            }
            case 17:
                a.adContainer.setVisibility(View.GONE);
                // Hides the banner and clears the ad manager's visible flag together, so both
                // agree that the ad is off.
                MainActivity.adManager.visible = false;
                return;
            case 19: {
                // Tag Tracking
                MainActivity a2 = this.activity;
                // Analytics failures are swallowed so the navigation below still runs.
                try {
                    SpecialEventParameters param =
                            new SpecialEventParameters(null,
                                    "查看",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                    EventCategory eventCategory = EventCategory.home_event;
                    String str = MainActivity.defaultShareText;
                    EventSource eventSource = EventSource.app_tool;
                    RecommendCategory recommendCategory = RecommendCategory.INSTANCE;
                    AppAnalytics.sendEvent(a2, "click_item", "tag_event", str, AppAnalytics.buildTrackingPath(eventSource, recommendCategory), "app_tool", AppAnalytics.getSubTypeLabel(recommendCategory), null, null, param, null, null);
                } catch (Exception e) {
                    e.toString();
                }
                FloatingViewSlider slider = MainActivity.trackManager;
                // Only when the floating player is up, it slides down to its hidden offset over
                // 300 ms and shown is cleared, so a hidden slider is not animated again.
                if (slider.shown) {
                    slider.view.animate().translationY(slider.hiddenOffset).setDuration(300L).start();
                    slider.shown = false;
                }
                // Back handling, full reinit and the switchingTab flag all come before the bottom
                // bar selects the mine item, so that selection happens with the flag already set.
                a2.handleBackPress(false);
                a2.initAll();
                a2.switchingTab = Boolean.TRUE;
                a2.bottomNav.setSelectedItemId(R.id.main_bottom_bar_mine_btn);

                // Selects the first tab whose text is exactly 追蹤 and stops. Missing tabs and tabs
                // with no text are skipped, and when none matches, no tab is selected here.
                for (int i3 = 0; i3 < a2.tabLayout.getTabCount(); i3++) {
                    com.google.android.material.tabs.TabLayout.Tab tab = a2.tabLayout.getTabAt(i3);
                    if (tab != null) {
                        CharSequence cs = tab.getText();
                        if (cs != null && cs.toString().equals("追蹤")) {
                            tab.select();
                            return;
                        }
                    }
                }
                return;
            }
            case 20: {
                // no-network reset button
                Boolean bool2 = MainActivity.isMember;
                // Plays the reset button's animation on the empty-menu image, then starts a
                // MenuReloadTimer to fetch the menu again; action 21 runs the same steps.
                Animation translate3 = AnimationUtils.loadAnimation(a, R.anim.no_network_reset_btn_anima);
                MainActivity.noMenuDataImage.startAnimation(translate3);
                new MenuReloadTimer(a).start();
                return;
            }
            case 21: {
                Boolean bool3 = MainActivity.isMember;
                Animation translate4 = AnimationUtils.loadAnimation(a, R.anim.no_network_reset_btn_anima);
                MainActivity.noMenuDataImage.startAnimation(translate4);
                new MenuReloadTimer(a).start();
                return;
            }
            case 22:
                // The visibility check makes the dismissal happen once: after the tip is gone, a
                // further tap changes nothing and writes nothing.
                if (a.listButton.getVisibility() == View.VISIBLE) {
                    a.listButton.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    // Writes false, then reads the key back into the static mirror. Because apply
                    // updates the in-memory preferences at once, the read yields false and the
                    // static field agrees with the stored value.
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowPushHistoryMineTip", false).apply();
                    MainActivity.isFirstShowPushHistoryMineTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowPushHistoryMineTip", true);
                }
                return;
            case 23:
                //dismiss button pic
                if (a.adLayout.getVisibility() == View.VISIBLE) {
                    a.adLayout.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMyEdnMineTip", false).apply();
                    MainActivity.isFirstShowMyEdnMineTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowMyEdnMineTip", true);
                }
                return;
            case 24:
                if (a.iconLeft.getVisibility() == View.VISIBLE) {
                    a.iconLeft.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    // Unlike cases 22, 23, 26 and 27, no static mirror is refreshed here, and the
                    // next guide is shown instead of collecting permission requests.
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstIn_3", false).apply();
                    a.showNextGuide();
                }
                return;
            case 25:
                if (a.iconRight.getVisibility() == View.VISIBLE) {
                    a.iconRight.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMineTip", false).apply();
                    // Reached from the close button that case 28 rebinds, so dismissing this tip
                    // leads straight to collecting permission requests.
                    MainActivity.collectPermissionRequests(a);
                }
                return;
            case 26:
                if (a.historyPushTip.getVisibility() == View.VISIBLE) {
                    a.historyPushTip.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowPushHistoryTip", false).apply();
                    MainActivity.isFirstShowPushHistoryTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowPushHistoryTip", true);
                    MainActivity.collectPermissionRequests(a);
                }
                return;
            case 27:
                if (a.backIcon.getVisibility() == View.VISIBLE) {
                    a.backIcon.setVisibility(View.GONE);
                    a.bannerOverlay.setVisibility(View.GONE);
                    a.bannerCloseButton.setVisibility(View.GONE);
                    MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMyEdnTip", false).apply();
                    MainActivity.isFirstShowMyEdnTip = MainActivity.appSharedPrefs.getBoolean("isFirstShowMyEdnTip", true);
                    MainActivity.collectPermissionRequests(a);
                }
                return;
            case 28:
                // The shared overlay and close button are hidden first, and they are shown again
                // below only when ads are enabled, along with the right-icon tip.
                a.bannerOverlay.setVisibility(View.GONE);
                a.bannerCloseButton.setVisibility(View.GONE);
                a.iconTopRight.setVisibility(View.GONE);
                MainActivity.appSharedPrefs.edit().putBoolean("isFirstShowMorningTip", false).apply();
                if (MainActivity.adsEnabled) {
                    a.bannerOverlay.setVisibility(View.VISIBLE);
                    a.bannerCloseButton.setVisibility(View.VISIBLE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    a.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float screen_width = (metrics.widthPixels);
                    // itemWidth is a fifth of the screen width for a logged-in VIP member, else a
                    // quarter: on a 1000 px wide screen, 200 or 250 px.
                    float itemWidth = MainActivity.isLoggedIn() && MainActivity.isVipMember ? screen_width / 5 : screen_width / 4;
                    RelativeLayout.LayoutParams paramsBannerImageRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsBannerImageRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    paramsBannerImageRight.addRule(RelativeLayout.ALIGN_PARENT_END);
                    if (AppUtils.isTablet(a)) {
                        // On tablets the end margin places the icon's end 3.5 item widths from the
                        // left edge: 1000 − 875 = 125 px for 250 px items, or 1000 − 700 = 300 px
                        // for 200 px items. Phones use a fixed end margin of 70 dp (VIP) or 0 dp
                        // instead, and the bottom margin is 40 dp in every branch.
                        paramsBannerImageRight.setMargins(0, 0, (int) (screen_width - (itemWidth * 3.5)), (int) AppUtils.dpToPx(40, a));
                        a.iconRight.setLayoutParams(paramsBannerImageRight);
                    } else {
                        if (MainActivity.isLoggedIn() && MainActivity.isVipMember) {
                            paramsBannerImageRight.setMargins(0, 0, (int) AppUtils.dpToPx(70f, a), (int) AppUtils.dpToPx(40, a));
                            a.iconRight.setLayoutParams(paramsBannerImageRight);
                        } else {
                            paramsBannerImageRight.setMargins(0, 0, (int) AppUtils.dpToPx(0, a), (int) AppUtils.dpToPx(40, a));
                            a.iconRight.setLayoutParams(paramsBannerImageRight);
                        }
                    }
                    a.iconRight.setVisibility(View.VISIBLE);
                    // The close button now dismisses the newly shown tip through action 25,
                    // replacing the listener it had.
                    a.bannerCloseButton.setOnClickListener(new ShellClickHandler(a, 25));
                    a.bannerOverlay.setOnTouchListener(new HomeScreen(6));
                }
                return;
        }
    }
}
