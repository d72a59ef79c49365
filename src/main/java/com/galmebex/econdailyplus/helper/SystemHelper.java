/*
 * Sets only the status-bar icon appearance of an activity's window through
 * WindowInsetsControllerCompat, and leaves the bar's color unchanged.
 */
package com.galmebex.econdailyplus.helper;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SystemHelper {
    private static final String TAG = SystemHelper.class.getSimpleName();

    public static void setStatusBarColor(Activity activity, int colorId, boolean isBlackOrWhite) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat statusBar = WindowCompat.getInsetsController(window, decorView);

        // true requests light icons suited to a dark bar; false requests dark icons suited to a
        // light bar.
        if (isBlackOrWhite) {
            statusBar.setAppearanceLightStatusBars(false);
        } else {
            statusBar.setAppearanceLightStatusBars(true);
        }

    }
}
