package com.galmebex.econdailyplus;

import android.view.View;

/**
 * Hides the countdown banner (its mask, the banner and the close button) when the banner's time
 * is up; CountdownBannerListener posts it four seconds after the banner shows, and the close button
 * does the same at once.
 */
public final class CountdownHideTask implements Runnable, View.OnClickListener {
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

    @Override
    public final void onClick(View view) {
        run();
    }
}
