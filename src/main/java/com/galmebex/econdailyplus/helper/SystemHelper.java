package com.galmebex.econdailyplus.helper;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import statusbar.StatusBarController;

import insets.ActivityHolder;
import insets.NewspaperSubType;
import insets.NotificationSubType;
import insets.ShareSubType;

import decor.DecorViewWrapper;

public class SystemHelper {
    private static final String TAG = SystemHelper.class.getSimpleName();

    public static void setStatusBarColor(Activity activity, int colorId, boolean isBlackOrWhite) {
        StatusBarController statusBar;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        DecorViewWrapper compatView = new DecorViewWrapper(decorView);

        int phoneSdk = android.os.Build.VERSION.SDK_INT;

        // The branches are ordered newest SDK first, so each device takes the first match.
        // Reordering them would send newer devices into an older branch.
        if (phoneSdk >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // android 15, sdk >= 35
            statusBar = new NewspaperSubType(window, compatView);
        } else if (phoneSdk >= android.os.Build.VERSION_CODES.R) {
            // android 11, sdk >= 30
            statusBar = new ActivityHolder(window, compatView);
        } else if (phoneSdk >= android.os.Build.VERSION_CODES.O) {
            // android 8, sdk >= 26
            statusBar = new ShareSubType(window, compatView);
        } else {
            // sdk < 26
            statusBar = new NotificationSubType(window, compatView);
        }

        // The flag is inverted when passed on: true turns light-status-bar mode off, and false
        // turns it on.
        if (isBlackOrWhite) {
            statusBar.setLightStatusBar(false);
        } else {
            statusBar.setLightStatusBar(true);
        }

    }
}
