package com.galmebex.econdailyplus;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds one fragment to its feed callbacks and to its pull-to-refresh: a pull loads the list
 * again.
 */
public final class MainNewsListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainNewsRecyclerFragment fragment;

    public MainNewsListener(MainNewsRecyclerFragment mainNewsRecyclerFragment) {
        this.fragment = mainNewsRecyclerFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData();
    }
}
