/*
 * Click handler set on the mask. It reaches the fragment through the VipShareTipLayoutListener
 * that created it, hides the tooltip and mask, calls onVipShareTipClosed, and stores
 * isFirstShowVipShareTip as false in the first-check preferences.
 */
package com.galmebex.econdailyplus;

import android.view.View;

/**
 * Closes the VIP share tooltip: action 0 of MultiClickListener, moved here since that merged
 * class can't compile whole.
 */
public final class VipShareTipCloseListener implements View.OnClickListener {

    public final Object target;

    public VipShareTipCloseListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
                // target must be a VipShareTipLayoutListener whose target is the fragment, or the
                // casts throw.
                ContenMainPageFragment contenMainPageFragment = (ContenMainPageFragment) ((VipShareTipLayoutListener) obj).target;
                ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).setVisibility(View.GONE);
                ContenMainPageFragment.getMainMask(contenMainPageFragment).setVisibility(View.GONE);
                ContenMainPageFragment.onVipShareTipClosed(contenMainPageFragment);
                ContenMainPageFragment.getFirstCheckPref(contenMainPageFragment).edit().putBoolean("isFirstShowVipShareTip", false).apply();
    }
}
