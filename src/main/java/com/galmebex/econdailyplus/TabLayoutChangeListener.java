/*
 * A layout change listener on MainActivity's tab layout that, while tabType is 104, shows
 * first-use tips anchored to tabs. The push history tip uses the second tab and the other tip uses
 * the first. Each shows the mask and close button, adds a LayoutPositionListener to place the tip
 * against its tab, and installs the close and mask handlers. When both flags are set in one call,
 * the second block's handlers replace the first's.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.ViewGroup;

public final class TabLayoutChangeListener implements View.OnLayoutChangeListener {
    public final MainActivity mainActivity;

    public TabLayoutChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (MainActivity.tabType == 104) {
            Boolean showPushHistoryTip = MainActivity.isFirstShowPushHistoryMineTip;
            // Needs at least two tabs, because the anchor is the tab at index 1.
            if (showPushHistoryTip && mainActivity.tabLayout.getChildCount() > 0 && mainActivity.tabLayout.getTabCount() > 1) {
                // The TabLayout's first child holds the tab views, so getChildAt(1) on it is the
                // second tab's view.
                View tabView = ((ViewGroup) mainActivity.tabLayout.getChildAt(0)).getChildAt(1);
                // The value 0 is View.VISIBLE.
                mainActivity.tipMaskLayout.setVisibility(0);
                mainActivity.tipCloseButton.setVisibility(0);
                // The position is computed in a global layout callback, so the tip is placed once
                // its own layout has run.
                mainActivity.pushHistoryTip.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutPositionListener(mainActivity, tabView, 0));
                mainActivity.tipCloseButton.setOnClickListener(new MainActivityClickHandler(mainActivity, 22));
                mainActivity.tipMaskLayout.setOnTouchListener(new HomeScreen(3));
            }

            // Needs only one tab, since this tip anchors to index 0.
            if (MainActivity.isFirstShowMyEdnMineTip && mainActivity.tabLayout.getChildCount() > 0 && mainActivity.tabLayout.getTabCount() > 0) {
                View tabView = ((ViewGroup) mainActivity.tabLayout.getChildAt(0)).getChildAt(0);
                mainActivity.tipMaskLayout.setVisibility(0);
                mainActivity.tipCloseButton.setVisibility(0);
                mainActivity.myEdnTip.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutPositionListener(mainActivity, tabView, 1));
                mainActivity.tipCloseButton.setOnClickListener(new MainActivityClickHandler(mainActivity, 23));
                mainActivity.tipMaskLayout.setOnTouchListener(new HomeScreen(4));
            }
        }

    }
}
