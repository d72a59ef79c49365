/*
 * Forwards ViewPager page selections to MainActivity: each selection stores the position in
 * clickPosition and, once categories exist, calls onMenuItemClick, delayed by 100 ms when the
 * change came from sorting. The first settled scroll report is also turned into a selection of
 * page 0, since ViewPager does not report its starting page through onPageSelected.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;
    public Boolean pendingSelect;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
        pendingSelect = Boolean.TRUE;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs once: the flag is cleared after the first report with zero offset.
        if (pendingSelect && positionOffset == 0.0F && positionOffsetPixels == 0) {
            onPageSelected(0);
            pendingSelect = Boolean.FALSE;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        MainActivity self = activity;
        self.clickPosition = position;
        try {
            if (self.categories != null && self.categories.size() != 0) {
                // After a sort, tab 0 is restyled as unselected unless it is the chosen page, and
                // the click is posted only when adCount differs from the position. isFromSort is
                // then cleared, so later swipes call onMenuItemClick directly.
                if (self.isFromSort) {
                    if (self.clickPosition != 0) {
                        self.styleTabView(self.tabLayout.getTabAt(0), false, MainActivity.selectedTabIndex, false);
                    }
                    if (self.adCount != self.clickPosition) {
                        int duration = 100;
                        Handler handler = new Handler(Looper.getMainLooper());
                        Runnable selectTab = () -> self.onMenuItemClick(position);
                        handler.postDelayed(selectTab, duration);
                    }
                } else {
                    self.onMenuItemClick(position);
                }
                self.isFromSort = false;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
