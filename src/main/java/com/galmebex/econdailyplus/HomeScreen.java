package com.galmebex.econdailyplus;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener of a first-run tip's mask: it takes every touch, so the screen under the tip
 * can't be used until the tip is closed. The kind tells which tip's mask it serves.
 */
public final class HomeScreen implements View.OnTouchListener {
    public final int kind;

    public HomeScreen(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
