/*
 * Runs one-off work after a layout pass, chosen by action. Action 0 places the VIP share tooltip
 * of a ContenMainPageFragment. Any other value pushes MainActivity's content layout down by its
 * own height and slides the floating track view. Both branches unregister themselves, so each runs
 * only for the first layout it sees. The tooltip branch also gives the mask a MultiClickListener
 * that reads this listener's target to close the tooltip.
 */
package com.galmebex.econdailyplus;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.helper.OpenPages;
import com.galmebex.econdailyplus.helper.AppUtils;
import app.audio.player.FloatingViewSlider;

public final class LayoutClickListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 0 expects a ContenMainPageFragment target; any other value expects a MainActivity.
     */
    public final int action;
    public final Object target;

    public LayoutClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.action) {
            case 0:
                ContenMainPageFragment contenMainPageFragment = (ContenMainPageFragment) this.target;
                float right = contenMainPageFragment.ivVipShare_layout.getRight();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Full screen width in pixels, the right-hand reference for the margin.
                float i = displayMetrics.widthPixels;
                // Removed early so that the visibility and margin changes below, which cause new
                // layouts, do not run this branch again.
                contenMainPageFragment.ivVipShare_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).setVisibility(0);
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).getLayoutParams();
                // Right margin is screen width minus the anchor's right edge minus AppUtils.dpToPx(47,
                // context). For example 1080 − 1000 − 60 = 20 when AppUtils.dpToPx returns 60.
                layoutParams.setMargins(0, 0, Math.round(i - right - AppUtils.dpToPx(47.0f, contenMainPageFragment.requireContext())), 0);
                ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).setLayoutParams(layoutParams);
                // The mask is shown and wired to close the tooltip; MultiClickListener action 0
                // takes this listener as its target.
                ContenMainPageFragment.getMainMask(contenMainPageFragment).setVisibility(0);
                ContenMainPageFragment.getMainMask(contenMainPageFragment).setOnClickListener(new MultiClickListener(0, this));
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // Translating by the full height moves the layout down past its own bottom edge,
                // and the same offset becomes the slider's hidden position.
                mainActivity.scrollOffset = mainActivity.contentLayout.getHeight();
                mainActivity.contentLayout.setTranslationY((float) mainActivity.scrollOffset);
                FloatingViewSlider trackManager = MainActivity.trackManager;
                trackManager.hiddenOffset = mainActivity.scrollOffset;
                // Passes true when OpenPages reports no reader shown.
                trackManager.slide(!OpenPages.isReaderShown(mainActivity.getSupportFragmentManager()));
                // Unregistered after the first pass, so later layout changes do not reset the
                // offset.
                mainActivity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
        }
    }
}
