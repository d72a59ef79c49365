/*
 * Sends the VIP share fragment's four button clicks (see more, VIP, subscribe and login) to static
 * handlers on the fragment captured at construction.
 */
package com.galmebex.econdailyplus.share;

import android.view.View;

public final class VipShareFragmentClickListener implements View.OnClickListener {
    public final int actionType;
    public final VipShareFragment fragment;

    public VipShareFragmentClickListener(VipShareFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 are explicit; 3 and every other value go to the login handler, so code 7,
        // for example, opens login.
        switch (actionType) {
            case 0:
                VipShareFragment.onSeeMoreClick(fragment, view);
                return;
            case 1:
                VipShareFragment.onVipClick(fragment, view);
                return;
            case 2:
                VipShareFragment.onSubscribeClick(fragment, view);
                return;
            default:
                VipShareFragment.onLoginClick(fragment, view);
                return;
        }
    }
}
