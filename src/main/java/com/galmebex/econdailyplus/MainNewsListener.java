package com.galmebex.econdailyplus;

import listener.NewsListener;

/**
 * Binds a NewsListener to one fragment and adds no behaviour of its own.
 */
public final class MainNewsListener implements NewsListener {
    public final MainNewsRecyclerFragment fragment;

    public MainNewsListener(MainNewsRecyclerFragment mainNewsRecyclerFragment) {
        this.fragment = mainNewsRecyclerFragment;
    }
}
