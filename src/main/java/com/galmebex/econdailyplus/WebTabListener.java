package com.galmebex.econdailyplus;

import com.google.android.material.tabs.TabLayout;

/**
 * The stock card's tabs: TabSelectionListener's web-tab kind, on the card's own names (the
 * selected tab is updateMode, its page the Region at that index of categories).
 */
public final class WebTabListener implements TabLayout.OnTabSelectedListener {
    public final WebViewHolder holder;

    public WebTabListener(WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // tab position must index categories, or the get throws before any URL loads.
        int currentTab = holder.updateMode = tab.getPosition();
        holder.webView.loadUrl(((Region) holder.categories.get(currentTab)).domain);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
