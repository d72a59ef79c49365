/*
 * A Scroller that ignores the requested duration and runs every startScroll for 300 ms, using the
 * interpolator given at construction.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    @Override
    public final void startScroll(int sX, int sY, int dX, int dY, int duration) {
        super.startScroll(sX, sY, dX, dY, 300);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
