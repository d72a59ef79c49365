package com.galmebex.econdailyplus;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.share.VipShareFragment;
import com.galmebex.econdailyplus.helper.MemberSession;

import app.encoding.VipAuthorityChecker;

/**
 * The main menu tabs: TabSelectionListener's kind 0 (MainActivity), on TabLayout's own names, with
 * the first group's block (102: its morning tab checks the VIP rights, VipAuthorityCallback). The
 * blocks of groups 100, 101 and 104, but for the tab's index, stay in TabSelectionListener: they need
 * initDataFlow, the follow toggle and the VIP share page, not built yet.
 */
public final class MenuTabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity mainActivity;

    public MenuTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /** Clears the tab switching flags, restyles the tab, stores title and code and shows its page. */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
                MainActivity.isTabSwitching = false;
                MainActivity.isTabRestoring = false;
                mainActivity.styleTabView(tab, true, MainActivity.selectedTabIndex, false);
                // These two reads have no size check, so the position must already index articleList.
                int position = MainActivity.currentFragmentId = tab.getPosition();
                mainActivity.currentTitle = ((MenuDataResult) mainActivity.articleList.get(position)).getName();
                mainActivity.currentCode = ((MenuDataResult) mainActivity.articleList.get(tab.getPosition())).getCode();
                MainActivity.currentTabName = mainActivity.currentTitle;
                // The news, magazine and mine groups' blocks (TabSelectionListener) keep the tab's index for the sort screen.
                if (MainActivity.selectedTabIndex == 100) {
                    mainActivity.menuIndex = position;
                } else if (MainActivity.selectedTabIndex == 101) {
                    mainActivity.vipIndex = position;
                } else if (MainActivity.selectedTabIndex == 104) {
                    mainActivity.loadCount = position;
                }
                if (MainActivity.selectedTabIndex == 102 && mainActivity.articleList.size() != 0 && tab.getPosition() < mainActivity.articleList.size()) {
                    ((MenuDataResult) mainActivity.articleList.get(tab.getPosition())).getName();
                    int firstTabIndex = mainActivity.firstTabIndex = tab.getPosition();
                    MainActivity.firstTabName = ((MenuDataResult) mainActivity.articleList.get(firstTabIndex)).getName();
                    ((MenuDataResult) mainActivity.articleList.get(tab.getPosition())).getCode();
                    // Every tab but the chosen one is restyled as unselected, so only one tab
                    // keeps the selected look.
                    if (mainActivity.articleList != null) {
                        for (int i = 0; i < mainActivity.articleList.size(); ++i) {
                            if (i != mainActivity.firstTabIndex) {
                                mainActivity.styleTabView(mainActivity.tabLayout.getTabAt(i), false, MainActivity.selectedTabIndex, false);
                            }
                        }
                    }

                    // Only this tab name starts the VIP check. A null or empty key sets authority
                    // to false without calling the checker.
                    if (((MenuDataResult) mainActivity.articleList.get(tab.getPosition())).getName().equals("早安經濟日報")) {
                        String userKey = MemberSession.getLoginToken(MainActivity.instance);

                        if (userKey != null && !userKey.equals("")) {
                            new VipAuthorityChecker().checkVipAuthority(mainActivity, userKey, new VipAuthorityCallback(mainActivity));
                        } else {
                            MainActivity.setSubscriptionAuthority(false);
                        }
                    }
                }

                // The "mine" group's block (TabSelectionListener): its "通知" tab marks the top tab read.
                if (MainActivity.selectedTabIndex == 104) {
                    if ("通知".equals(mainActivity.currentTitle)) {
                        mainActivity.notificationViewModel.setTopTabRead(mainActivity);
                    }
                }
                // This runs for every kind 0 selection, whatever selectedTabIndex is.
                MainActivity.notifyFragmentDataChanged(tab.getPosition());
                // Its "分享" tab reloads its VipShareFragment, once the pager has shown the page: a page
                // not yet attached has no view model.
                if (MainActivity.selectedTabIndex == 104 && "分享".equals(mainActivity.currentTitle)) {
                    Fragment fragment = MainActivity.pagerAdapter.getFragment(MainActivity.currentFragmentId);
                    if (fragment != null && fragment instanceof VipShareFragment) {
                        ((VipShareFragment) fragment).initData(false);
                    }
                }
                ChannelPageController.animateItems = false;
    }

    /** Restyles the tab as unselected. */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
                mainActivity.styleTabView(tab, false, MainActivity.selectedTabIndex, false);
    }
}
