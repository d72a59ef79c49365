/*
 * Wraps one ImageLoadListener, fixed at construction in the public final field target.
 */
package com.galmebex.econdailyplus;

public final class InAppBrowserSubType {
    public final ImageLoadListener target;

    public InAppBrowserSubType(ImageLoadListener imageLoadListener) {
        this.target = imageLoadListener;
    }
}
