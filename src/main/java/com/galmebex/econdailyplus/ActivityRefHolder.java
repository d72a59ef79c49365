/*
 * Receives a MorningMediaHelper API callback and moves the follow-up work onto the UI thread by
 * posting a UiActionRunnable of kind 10, built around this holder, to the stored activity.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.helper.MorningMediaHelper;

public final class ActivityRefHolder implements MorningMediaHelper.ApiCallback {
    public final MainActivity activity;

    public ActivityRefHolder(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void apiCallback() {
        final UiActionRunnable runnable = new UiActionRunnable(10,this);
        activity.runOnUiThread(runnable);
    }
}
