package com.galmebex.econdailyplus.helper;

import android.app.Activity;
import android.view.View;

/** View helpers of the row buttons. */
public final class ViewHelper {

    /** Takes the view's clicks away for the given seconds, so that a double tap acts once. */
    public static void delayClick(Activity activity, View view, int seconds) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), seconds * 1000L);
    }
}
