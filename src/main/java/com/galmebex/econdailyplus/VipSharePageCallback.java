/*
 * Connects the VIP share description page to MainActivity: back closes that page, and moving on
 * opens the subscription page with an empty argument.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.share.VipShareDescFragment;

public final class VipSharePageCallback implements VipShareDescFragment .VipShareDescPageCaller {
    public final MainActivity activity;
    public final VipShareDescFragment fragment;

    public VipSharePageCallback(MainActivity activity, VipShareDescFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onBackPress() {
        activity.closeVipShareDesc();
    }

    @Override
    public final void onGoNext(String next) {
        // Any next value other than the fragment's subscribe tag is ignored.
        if (next.equals(fragment.getNextTagSubscribe())) { activity.openSubscriptionPage(""); }
    }
}
