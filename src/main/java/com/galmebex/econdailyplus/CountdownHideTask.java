package com.galmebex.econdailyplus;

import android.view.View;

/**
 * Hides the countdown banner (its mask, the banner and the close button) when the banner's time
 * is up; MainActivityListener posts it four seconds after the banner shows.
 */
public final class CountdownHideTask implements Runnable {
    public final View mask;
    public final View banner;
    public final View close;

    public CountdownHideTask(View mask, View banner, View close) {
        this.mask = mask;
        this.banner = banner;
        this.close = close;
    }

    @Override
    public final void run() {
        mask.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
    }
}
