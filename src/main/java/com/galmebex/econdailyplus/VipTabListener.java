package com.galmebex.econdailyplus;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The VIP page's tab strip (channel "122340"): the selected tab's group of rows, built by the
 * adapter's constructor, replaces the rows shown.
 */
public final class VipTabListener implements TabLayout.OnTabSelectedListener {
    public final ContentActionListener listener;

    public VipTabListener(ContentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ChannelPageController adapter = listener.owner;
        int position = tab.getPosition();
        if (adapter.groupedItems == null || position >= adapter.groupedItems.size()) {
            return;
        }
        adapter.selectedTab = position;
        adapter.channelItems.clear();
        adapter.channelItems.addAll((List) adapter.groupedItems.get(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
