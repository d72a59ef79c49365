package com.galmebex.econdailyplus;

import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.result.MenuDataResult;

/**
 * The main menu tabs: TabSelectionListener's kind 0 (MainActivity), on TabLayout's own names. The
 * blocks of the tab groups (selectedTabIndex 100 to 104) stay in TabSelectionListener: they need
 * initDataFlow, setLoadingVisibility, the VIP check's callback and the follow toggle, not built yet.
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
                // The "mine" group's block (TabSelectionListener): its "通知" tab marks the top tab read.
                if (MainActivity.selectedTabIndex == 104) {
                    if ("通知".equals(mainActivity.currentTitle)) {
                        mainActivity.notificationViewModel.setTopTabRead(mainActivity);
                    }
                }
                // This runs for every kind 0 selection, whatever selectedTabIndex is.
                MainActivity.notifyFragmentDataChanged(tab.getPosition());
                ChannelPageController.animateItems = false;
    }

    /** Restyles the tab as unselected. */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
                mainActivity.styleTabView(tab, false, MainActivity.selectedTabIndex, false);
    }
}
