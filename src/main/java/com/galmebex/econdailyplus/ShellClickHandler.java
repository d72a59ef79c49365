package com.galmebex.econdailyplus;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import analytics2.SpecialEventParameters;

/**
 * The main screen's clicks of MainActivityClickHandler that the shell runs, moved here unchanged
 * since that merged handler can't compile whole: action 4 toggles the drawer.
 */
public final class ShellClickHandler implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public ShellClickHandler(MainActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = action;
        MainActivity a = activity;
        switch (i) {
            case 4: {
                SpecialEventParameters param =
                        new SpecialEventParameters(null,
                                "drawer",
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null);
                a.trackAnalyticsEvent("click_item", MainActivity.defaultShareText, param);

                final DrawerLayout drawer = a.drawerLayout;
                final NavigationView drawerNavView = a.navigationView;
                // Toggles the drawer: closes it if open, otherwise opens it.
                if (drawer.isDrawerOpen(drawerNavView)) {
                    a.drawerLayout.closeDrawer(a.navigationView, true);
                } else {
                    drawer.openDrawer(a.navigationView);
                }
                // Recorded after the toggle so that actions 1 and 2 treat the next member click as
                // coming from the drawer.
                MainActivity.entryPoint = "drawer";

                return;
            }
        }
    }
}
