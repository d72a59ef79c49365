package com.galmebex.econdailyplus;

import com.google.android.material.tabs.TabLayout;

/**
 * Selects the tab layout's current tab again: kind 2 of UiActionRunnable, moved here since that
 * merged class can't compile whole.
 */
public final class SelectCurrentTabTask implements Runnable {
    public final Object payload;

    public SelectCurrentTabTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                CustomTabLayout tabLayout = (CustomTabLayout) payload;
                // With no tab selected the position is -1 and getTabAt returns null, hence the
                // check.
                TabLayout.Tab currentTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                if (currentTab != null) currentTab.select();
    }
}
