/*
 * Handles the main screen's bottom-bar selections. The paper item builds a PaperFragment, logs a
 * menu click and slides the fragment into flPaperPage; only this branch returns true. The bonus,
 * news and VIP items first fetch categories when the cache is null or empty, and stop early when
 * their group (102, 100 or 101) is already selected. Otherwise they switch selectedTabIndex, the
 * bar theme and the tab selection, and news and VIP then rebuild their tabs and send analytics.
 * The mine item is handed to MainActivity.handleMenuClick. The code reads and writes static state
 * on MainActivity: selectedTabIndex, defaultShareText and trackingParams.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.HashMap;

import analytics2.AppAnalytics;
import analytics2.Category2;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SearchContentEvent;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import analytics2.VipChannelType;
import app.paper.PaperFragment;
import com.galmebex.econdailyplus.result.MenuDataResult;

/**
 * The bottom bar's paper button (DispatchHolder's bottom-bar kind):
 * opens the e-paper (PaperFragment) in flPaperPage. The news (100), VIP (101) and bonus (102)
 * buttons show their tab group and "mine" the member's (104), as its other branches (moved here)
 * do; these return false.
 */
public final class PaperMenuItemListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public PaperMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        // The result stays false for every item but paper, so the navigation bar marks only the
        // paper item as the selected one.
        boolean z = false;
        int itemId1 = menuItem.getItemId();
        // This is the event name; only the VIP branch changes it to "click_item", when currentTag
        // is one of the two see-more tags.
        String str4 = "click_menu";
        if (itemId1 == R.id.main_bottom_bar_paper_btn) {
            boolean isPanelHidden = mainActivity.isPanelHidden;
            PaperFragment paperFragment = new PaperFragment();
            Bundle bundle = new Bundle();
            // The fragment learns whether it was opened with the panel hidden through the
            // isFromMorning argument.
            bundle.putBoolean("isFromMorning", isPanelHidden);
            paperFragment.setArguments(bundle);
            paperFragment.mainHelper = new MainActivityHelper(mainActivity);
            SpecialEventParameters specialEventParameters = new SpecialEventParameters(null, "報紙", null,
                    null, null, null, null, null, null, null, null, null);
            // The click is logged against the current defaultShareText, and that same text then
            // becomes the previous page.
            mainActivity.trackAnalyticsEvent("click_menu", MainActivity.defaultShareText, specialEventParameters);
            String str = MainActivity.defaultShareText;
            AppAnalytics.setPreviousPage(str);
            MainActivity activityInstance = MainActivity.instance;
            // Without a live MainActivity.instance the fragment is built and the event logged, but
            // nothing is shown, and the method still returns true.
            if (activityInstance != null) {
                // The container is made visible before the replace so that the slide-in animation
                // plays on a shown view.
                activityInstance.findViewById(R.id.flPaperPage).setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = mainActivity.fragmentManager;
                FragmentTransaction d = fragmentManager.beginTransaction();
                d.replace(R.id.flPaperPage, paperFragment, PaperFragment.class.getName());
                // commitAllowingStateLoss still commits after the activity has saved its state,
                // though the change can then be lost on restore.
                d.commitAllowingStateLoss();
                Animation animation = AnimationHelper.loadAnimation(MainActivity.instance,
                        R.anim.translate_in_from_bottom_500, null);
                MainActivity.instance.findViewById(R.id.flPaperPage).startAnimation(animation);
            }
            z = true;
        } else {
            switch (menuItem.getItemId()) {
                case R.id.main_bottom_bar_bonus_btn: {
                    ArrayList arrayList = mainActivity.cachedCategories;
                    // Categories are fetched before the early break, so pressing the active group
                    // again still triggers this fetch when the cache is empty.
                    if (arrayList == null || arrayList.size() == 0) {
                        mainActivity.loadCategories();
                    }
                    // Pressing the group already shown stops here, so its theme and tabs are not
                    // reapplied.
                    if (MainActivity.selectedTabIndex == 102) {
                        break;
                    }
                    MainActivity.selectedTabIndex = 102;
                    mainActivity.applyBottomBarTheme(102);
                    mainActivity.applyTabSelection(102);
                    // Unlike news and VIP, the bonus group does not rebuild its tabs from
                    // cachedCategories and sends no analytics; it only refreshes the current
                    // content.
                    mainActivity.setLoadingVisibility(false);
                    mainActivity.closeIcon2.setVisibility(View.VISIBLE);
                    mainActivity.refreshTabContent();
                    break;
                }
                case R.id.main_bottom_bar_mine_btn:
                    // Switching the mine group is left to handleMenuClick; the method's result
                    // stays false for it.
                    MainActivity.handleMenuClick(mainActivity);
                    break;
                case R.id.main_bottom_bar_normal_btn: {
                    ArrayList arrayList2 = mainActivity.cachedCategories;
                    if (arrayList2 == null || arrayList2.size() == 0) {
                        mainActivity.loadCategories();
                    }
                    if (MainActivity.selectedTabIndex == 100) {
                        break;
                    }
                    MainActivity.selectedTabIndex = 100;
                    mainActivity.applyBottomBarTheme(100);
                    mainActivity.applyTabSelection(100);
                    mainActivity.closeIcon2.setVisibility(View.VISIBLE);
                    // (DispatchHolder also has the favorite page leave here: favoriteFragment, an
                    // ArticleFavoriteFragment, which is not in the build and which nothing sets.)
                    // Only a null cache reloads menu data; an empty list goes to
                    // setupMenuTabs as it is.
                    ArrayList categories = mainActivity.cachedCategories;
                    if (categories == null) {
                        mainActivity.loadMenuData(true);
                    } else {
                        // The tabs are rebuilt on the shared mainViewPager for group 100 from the
                        // cached categories.
                        mainActivity.setupMenuTabs(categories, MainActivity.mainViewPager, 100);
                    }
                    try {
                        // The news analytics run only when the first category item's code is
                        // "1001". An empty categoryItems skips them, and the loading view is shown
                        // only on this path.
                        if (mainActivity.categoryItems.size() != 0
                                && ((MenuDataResult) mainActivity.categoryItems.get(0)).getCode().equals("1001")) {
                            mainActivity.setLoadingVisibility(true);
                            MainActivity.defaultShareText = AppAnalytics.getScreenName(SearchContentEvent.INSTANCE);
                            SpecialEventParameters newsParameters = new SpecialEventParameters(null, "新聞", null,
                                    null, null, null, null, null, null, null, null, null);
                            HashMap trackingParams = MainActivity.trackingParams;
                            // The event's page comes from trackingParams' "custom_page", whatever
                            // an earlier call stored there, and the same value is then set as the
                            // previous page.
                            mainActivity.trackAnalyticsEvent("click_menu",
                                    (String) trackingParams.get("custom_page"), newsParameters);
                            AppAnalytics.setPreviousPage((String) trackingParams.get("custom_page"));
                            EventCategory eventCategory = EventCategory.home_event;
                            String str2 = MainActivity.defaultShareText;
                            EventSource eventSource = EventSource.app_index;
                            ListeningIndex listeningIndex = ListeningIndex.INSTANCE;
                            AppAnalytics.sendScreenViewShort(mainActivity, eventCategory, str2,
                                    AppAnalytics.buildTrackingPath(eventSource, listeningIndex), "app_index",
                                    AppAnalytics.getSubTypeLabel(listeningIndex));
                            // The same path, labels and new screen name are stored in
                            // MainActivity's tracking parameters for events that follow.
                            MainActivity.putTrackingParams("home_event",
                                    AppAnalytics.buildTrackingPath(eventSource, listeningIndex), "app_index",
                                    AppAnalytics.getSubTypeLabel(listeningIndex), null, null,
                                    MainActivity.defaultShareText);
                        }
                        break;
                    } catch (Exception e) {
                        e.toString();
                        break;
                    }
                }
                case R.id.main_bottom_bar_vip_btn: {
                    ArrayList arrayList3 = mainActivity.cachedCategories;
                    if (arrayList3 == null || arrayList3.size() == 0) {
                        mainActivity.loadCategories();
                    }
                    if (MainActivity.selectedTabIndex == 101) {
                        break;
                    }
                    MainActivity.selectedTabIndex = 101;
                    mainActivity.applyBottomBarTheme(101);
                    mainActivity.applyTabSelection(101);
                    mainActivity.setLoadingVisibility(false);
                    mainActivity.closeIcon2.setVisibility(View.VISIBLE);
                    // (DispatchHolder also has the favorite page leave here: favoriteFragment, an
                    // ArticleFavoriteFragment, which is not in the build and which nothing sets.)
                    ArrayList categories2 = mainActivity.cachedCategories;
                    if (categories2 == null) {
                        mainActivity.loadMenuData(true);
                    } else {
                        mainActivity.setupMenuTabs(categories2, MainActivity.mainViewPager, 101);
                    }
                    try {
                        // An empty vipItems throws here, and the catch then skips all of the VIP
                        // analytics.
                        String code = ((MenuDataResult) mainActivity.vipItems.get(0)).getCode();
                        String name = ((MenuDataResult) mainActivity.vipItems.get(0)).getName();
                        String str3 = mainActivity.currentTag;
                        String buttonName;
                        String sourceName;
                        // A null currentTag makes this String switch throw NullPointerException,
                        // which is also caught below.
                        switch (str3) {
                            // Example: with currentTag "BLOOMBERG_see_more" the event is
                            // "click_item", the button is the see-more string and the source is
                            // "首頁_" followed by the Bloomberg string. Any other tag logs
                            // "click_menu" with button "經濟VIP" and no source.
                            case "BLOOMBERG_see_more":
                                buttonName = mainActivity.getString(R.string.recycleview_item_webview_systex_seemore_btn);
                                sourceName = "首頁_" + mainActivity.getResources()
                                        .getString(R.string.home_page_edn_bloomberg);
                                str4 = "click_item";
                                break;
                            case "VIP_see_more":
                                buttonName = mainActivity.getString(R.string.recycleview_item_webview_systex_seemore_btn);
                                sourceName = "首頁_" + mainActivity.getResources()
                                        .getString(R.string.home_page_edn_vip);
                                str4 = "click_item";
                                break;
                            default:
                                buttonName = "經濟VIP";
                                sourceName = null;
                                break;
                        }
                        // The tag is cleared so that a later VIP press without a new tag logs a
                        // plain menu click; this is skipped if an exception came first.
                        mainActivity.currentTag = "";
                        MainActivity.defaultShareText = AppAnalytics.getScreenName(new VipChannelType(name));
                        SpecialEventParameters vipParameters = new SpecialEventParameters(null, buttonName, null,
                                null, null, sourceName, null, null, null, null, null, null);
                        HashMap trackingParams = MainActivity.trackingParams;
                        mainActivity.trackAnalyticsEvent(str4, (String) trackingParams.get("custom_page"),
                                vipParameters);
                        AppAnalytics.setPreviousPage((String) trackingParams.get("custom_page"));
                        EventCategory eventCategory = EventCategory.vipbloomberg_event;
                        String str2 = MainActivity.defaultShareText;
                        EventSource eventSource = EventSource.app_vip;
                        // Every Category2 here is built from the first VIP item's code and name,
                        // so the path, sub-type label, sub-type key and item key all describe that
                        // first tab.
                        AppAnalytics.sendScreenViewWithOrigin(mainActivity, eventCategory, str2,
                                AppAnalytics.buildTrackingPath(eventSource, new Category2(code, name)),
                                "app_vip", AppAnalytics.getSubTypeLabel(new Category2(code, name)),
                                AppAnalytics.getSubTypeKey(new Category2(code, name)),
                                AppAnalytics.getItemKey(new Category2(code, name)));
                        MainActivity.putTrackingParams("vipbloomberg_event",
                                AppAnalytics.buildTrackingPath(eventSource, new Category2(code, name)),
                                "app_vip", AppAnalytics.getSubTypeLabel(new Category2(code, name)),
                                AppAnalytics.getSubTypeKey(new Category2(code, name)),
                                AppAnalytics.getItemKey(new Category2(code, name)),
                                MainActivity.defaultShareText);
                        break;
                    } catch (Exception e2) {
                        e2.toString();
                        break;
                    }
                }
                // Any other item id does nothing and returns false.
                default:
                    break;
            }
        }
        return z;
    }
}
