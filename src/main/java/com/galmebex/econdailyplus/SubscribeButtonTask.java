package com.galmebex.econdailyplus;

/**
 * The toolbar's subscribe button after the VIP rights check (UiActionRunnable's kind 9, moved
 * here), posted to the UI thread by VipAuthorityCallback.
 */
public final class SubscribeButtonTask implements Runnable {
    public final Object payload;

    public SubscribeButtonTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                VipAuthorityCallback vipCallback = (VipAuthorityCallback) payload;
                // The subscribe button text follows the current login and member state.
                vipCallback.mainActivity.setSubscribeButtonText(MainActivity.isLoggedIn(), MainActivity.isMember);
    }
}
