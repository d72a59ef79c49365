package com.galmebex.econdailyplus;

import android.view.View;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.helper.AppUtils;

/**
 * Places the VIP share tooltip once the reader has laid out: action 0 of LayoutClickListener,
 * moved here since that merged class can't compile whole.
 */
public final class VipShareTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;

    public VipShareTipLayoutListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
                ContenMainPageFragment contenMainPageFragment = (ContenMainPageFragment) this.target;
                float right = contenMainPageFragment.ivVipShare_layout.getRight();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float i = displayMetrics.widthPixels;
                // Removed before the tooltip is placed, so later layout passes do not show it
                // again.
                contenMainPageFragment.ivVipShare_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).getLayoutParams();
                // Right margin is screen width minus the anchor's right edge minus AppUtils.dpToPx(47,
                // context). For example 1080 − 1000 − 60 = 20 when AppUtils.dpToPx returns 60.
                layoutParams.setMargins(0, 0, Math.round(i - right - AppUtils.dpToPx(47.0f, contenMainPageFragment.requireContext())), 0);
                ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).setLayoutParams(layoutParams);
                ContenMainPageFragment.getMainMask(contenMainPageFragment).setVisibility(View.VISIBLE);
                // A click on the mask goes to VipShareTipCloseListener, which hides the tooltip
                // and mask and saves the flag.
                ContenMainPageFragment.getMainMask(contenMainPageFragment).setOnClickListener(new VipShareTipCloseListener(this));
    }
}
