/*
 * Turns clicks in the share description fragment into calls to its static back or subscribe
 * handler, chosen by the code given at construction.
 */
package com.galmebex.econdailyplus.share;

import android.view.View;

public final class VipShareDescClickListener implements View.OnClickListener {
    public final int actionType;
    public final VipShareDescFragment fragment;

    public VipShareDescClickListener(VipShareDescFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means back; any other code subscribes.
        switch (actionType) {
            case 0:
                VipShareDescFragment.onBackClick(fragment, view);
                return;
            default:
                VipShareDescFragment.onSubscribeClick(fragment, view);
                return;
        }
    }
}
