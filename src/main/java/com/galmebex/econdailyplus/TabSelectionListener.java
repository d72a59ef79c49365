/*
 * Reacts to tab events from two kinds of tab bars. For kind 0 the target is the MainActivity: a
 * selected tab updates many static and instance fields on the activity, then, depending on
 * MainActivity.selectedTabIndex (100, 101, 102 or 104), sets analytics page names, restyles
 * sibling tabs, checks VIP access or refreshes a child view; a tab leaving selection is restyled
 * as unselected. For other kinds the target is a WebPageFragment, and a selected tab loads that
 * tab's URL into its web view. The tab's b value is used throughout as its position in the
 * target's list.
 */
package com.galmebex.econdailyplus;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.android.material.tabs.e_2;
import com.google.android.material.tabs.h_2;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.share.VipShareFragment;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AppAnalytics;
import app.news.feed.AnimationHelper;
import app.encoding.VipAuthorityChecker;

// Tab listener for the main menu tabs (kind 0) and the web page tabs (other kinds)
public final class TabSelectionListener implements e_2 {
    public final int kind;
    /**
     * Its type depends on kind: a MainActivity for 0 and a WebPageFragment otherwise; the casts
     * below fail if the two don't match.
     */
    public final Object target;

    public TabSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(h_2 tab) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(h_2 tab) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                // Both static flags are cleared on every selection before any other handling.
                MainActivity.isTabSwitching = false;
                MainActivity.isTabRestoring = false;
                mainActivity.bottomNavController.resetNav();
                mainActivity.styleTabView(tab, true, MainActivity.selectedTabIndex, false);
                // The position is stored as the static current fragment id, which the share branch
                // and the final notify call both use.
                int position = MainActivity.currentFragmentId = tab.b;
                // Read without a bounds check, so articleList must have an entry for every tab
                // position; the later branches do check the size.
                mainActivity.currentTitle = ((MenuDataResult) mainActivity.articleList.get(position)).getName();
                mainActivity.currentCode = ((MenuDataResult) mainActivity.articleList.get(tab.b)).getCode();
                if (MainActivity.selectedTabIndex == 100) {
                    mainActivity.initDataFlow();

                    // isPaused is consumed once: the first selection after it was set only clears
                    // it and skips the bundle below.
                    if (mainActivity.isPaused) {
                        mainActivity.isPaused = false;
                    } else {
                        try {
                            String name = ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName();
                            BaseBundle bundle = new Bundle();
                            bundle.putString("origin", "橫式選單");
                            bundle.putString("item_name", "橫式選單 - " + name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (mainActivity.articleList.size() != 0 && tab.b < mainActivity.articleList.size()) {
                        // The menu entry's type goes into retryCount and its code into userToken,
                        // and the code decides the loading indicator below.
                        mainActivity.retryCount = ((MenuDataResult) mainActivity.articleList.get(tab.b)).getType();
                        int menuIndex = mainActivity.menuIndex = tab.b;
                        MainActivity.listName = ((MenuDataResult) mainActivity.articleList.get(menuIndex)).getName();
                        mainActivity.userToken = ((MenuDataResult) mainActivity.articleList.get(tab.b)).getCode();
                        String listPageName = "list_" + MainActivity.listName;
                        AppAnalytics.setPageName(listPageName);

                        // The loading indicator is shown only for menu codes 1001 and 5590 and
                        // hidden for all others.
                        if (!mainActivity.userToken.equals("1001") && !mainActivity.userToken.equals("5590")) {
                            mainActivity.setLoadingVisibility(false);
                        } else {
                            mainActivity.setLoadingVisibility(true);
                        }

                        ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName();
                        try {
                            ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("categoryId", ((MenuDataResult) mainActivity.articleList.get(tab.b)).getCode().toString());
                            JSONArray events = new JSONArray();
                            JSONObject event = new JSONObject();
                            event.put("label", "主類別")
                                    .put("value", ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName())
                                    .put("category", "財經").put("action", "新聞");
                            events.put(event);
                            new JSONObject(params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Magazine menus record the index and name and set a list_ page name, but unlike
                // menu 100 they do not consult isPaused or change the loading indicator.
                if (MainActivity.selectedTabIndex == 101) {
                    mainActivity.initDataFlow();
                    if (mainActivity.articleList.size() != 0 && tab.b < mainActivity.articleList.size()) {
                        ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName();
                        int magazineIndex = mainActivity.magazineIndex = tab.b;
                        MainActivity.magazineName = ((MenuDataResult) mainActivity.articleList.get(magazineIndex)).getName();
                        ((MenuDataResult) mainActivity.articleList.get(tab.b)).getCode();
                        String magazinePageName = "list_" + MainActivity.magazineName;
                        AppAnalytics.setPageName(magazinePageName);
                    }
                }

                if (MainActivity.selectedTabIndex == 102 && mainActivity.articleList.size() != 0 && tab.b < mainActivity.articleList.size()) {
                    ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName();
                    int firstTabIndex = mainActivity.firstTabIndex = tab.b;
                    MainActivity.firstTabName = ((MenuDataResult) mainActivity.articleList.get(firstTabIndex)).getName();
                    ((MenuDataResult) mainActivity.articleList.get(tab.b)).getCode();
                    if (mainActivity.articleList != null) {
                        // Every tab except the selected one is restyled as unselected, so exactly
                        // one tab keeps the selected look.
                        for (int i = 0; i < mainActivity.articleList.size(); ++i) {
                            if (i != mainActivity.firstTabIndex) {
                                mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.selectedTabIndex, false);
                            }
                        }
                    }

                    // Only the entry with this exact name triggers a subscription check.
                    if (((MenuDataResult) mainActivity.articleList.get(tab.b)).getName().equals("早安經濟日報")) {
                        String userKey = MemberSession.getLoginToken(MainActivity.instance);

                        // With a non-empty login token, VIP authority is checked through
                        // VipAuthorityCallback; with a null or empty token, subscription authority
                        // is set to false directly.
                        if (userKey != null && !userKey.equals("")) {
                            new VipAuthorityChecker().checkVipAuthority(mainActivity, userKey, new VipAuthorityCallback(this));
                        } else {
                            MainActivity.setSubscriptionAuthority(false);
                        }
                    }
                }

                if (MainActivity.selectedTabIndex == 104) {
                    if (mainActivity.articleList.size() != 0 && tab.b < mainActivity.articleList.size()) {
                        ((MenuDataResult) mainActivity.articleList.get(tab.b)).getName();
                        int loadCount = mainActivity.loadCount = tab.b;
                        MainActivity.tabName = ((MenuDataResult) mainActivity.articleList.get(loadCount)).getName();
                        ((MenuDataResult) mainActivity.articleList.get(tab.b)).getCode();
                        // Sibling tabs are restyled here only when clickPosition is 0 and the
                        // activity came from sorting.
                        if (mainActivity.clickPosition == 0 && mainActivity.isFromSort && mainActivity.articleList != null) {
                            for (int i = 0; i < mainActivity.articleList.size(); ++i) {
                                if (i != mainActivity.loadCount) {
                                    mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.selectedTabIndex, false);
                                }
                            }
                        }
                    }

                    // Each tab's text selects an action: marking the top tab as read, turning the
                    // follow state off, or reloading the share fragment's data.
                    if ("通知".equals(tab.a)) {
                        mainActivity.notificationViewModel.setTopTabRead(mainActivity);
                    } else if ("追蹤".equals(tab.a)) {
                        AnimationHelper.toggleFollowState(mainActivity, false);
                    } else if ("分享".equals(tab.a)) {
                        Fragment fragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
                        // The fragment is looked up by the static current fragment id set at the
                        // start of this method and is reloaded only if it is a VipShareFragment.
                        if (fragment != null && fragment instanceof VipShareFragment) {
                            ((VipShareFragment) fragment).initData(false);
                        }
                    }
                }

                // Runs for every kind 0 selection whatever selectedTabIndex is, after which list
                // item animation is turned off.
                MainActivity.notifyFragmentDataChanged(tab.b);
                NewsListAdapter.animateItems = false;
                return;
            default:
                tab.a.toString();
                WebPageFragment webPageFragment = (WebPageFragment) target;
                int currentTab = webPageFragment.currentTab = tab.b;
                // The tab position indexes tabItems; a position outside that list throws
                // IndexOutOfBoundsException.
                webPageFragment.webView.loadUrl(((WebTabItem) webPageFragment.tabItems.get(currentTab)).url);
                return;
        }
    }

    @Override
    public final void c(h_2 tab) {
        switch (this.kind) {
            case 0:
                ((MainActivity) target).styleTabView(tab, false, MainActivity.selectedTabIndex, false);
                return;
            default:
                return;
        }
    }
}
