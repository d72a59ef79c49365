package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.api.ApiWaitingStatus;

import app.encoding.VipAuthorityChecker;

/**
 * MainActivityListener's DismissListener role (onDismiss, moved here unchanged since that merged
 * listener can't compile whole): the member's rights checked again when MultiCallback.dismissDialog
 * hands on the main screen's dismissal (the start once the announcement is done with, the login
 * list closed).
 */
public final class MemberCheckListener implements DismissListener {
    public final MainActivity activity;

    public MemberCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads first when needsReload is set, then re-checks membership. With a non-empty token the
     * result arrives later through VipAuthorityCallback2 (the VIP rights check); without one the user becomes a non-member
     * at once. refreshState runs on both paths, before any asynchronous check returns.
     */
    @Override
    public final void onDismiss() {
        boolean needsReload = MainActivity.needsReload;
        MainActivity activity = this.activity;
        if (needsReload) {
            activity.reload();
        }
        String token = MemberSession.getLoginToken(MainActivity.instance);
        if (token != null && !token.equals("")) {
            new VipAuthorityChecker().checkVipAuthority(activity, token, new VipAuthorityCallback2(this));
        } else {
            MainActivity.setSubscriptionAuthority(false);
            if (activity.apiWaitingStatus == ApiWaitingStatus.FINISHED) {
                activity.tryShowPrompt();
            }
        }
        activity.refreshState();
    }
}
