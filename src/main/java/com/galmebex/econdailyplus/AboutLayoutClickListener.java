package com.galmebex.econdailyplus;

import android.view.View;

/**
 * The click listener of the about page's root: it takes the clicks that miss the page's rows, so
 * they don't reach the main screen under the page.
 */
public final class AboutLayoutClickListener implements View.OnClickListener {
    public final int kind;

    public AboutLayoutClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
