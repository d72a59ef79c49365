/*
 * Handles the install-referrer client's setup result for MainActivity. Code 0 marks the referrer
 * connected and handles it from the launch intent; codes 1 and 2 mark it disconnected and finish
 * the API wait, showing the prompt to non-members when previousApiStatus is already FINISHED; any
 * other code changes nothing.
 */
package com.galmebex.econdailyplus;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.galmebex.econdailyplus.api.ApiWaitingStatus;

/**
 * MainActivityListener's install-referrer part, moved here since that merged listener can't compile
 * whole: the start's install-referrer client answers here, and the subscribe prompt's wait on it ends.
 */
public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final MainActivity activity;

    public ReferrerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        MainActivity activity = this.activity;
        // In the install-referrer library, 0 is OK, 1 service unavailable and 2 feature not
        // supported.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode == 2) {
                    activity.referrerConnected = false;
                    ApiWaitingStatus status = activity.apiWaitingStatus = ApiWaitingStatus.FINISHED;
                    // The prompt shows only when previousApiStatus already equals FINISHED and the
                    // user is not a member.
                    if (!MainActivity.isMember && activity.previousApiStatus == status) {
                        activity.tryShowPrompt();
                        return;
                    }
                }
            } else {
                activity.referrerConnected = false;
                ApiWaitingStatus status = activity.apiWaitingStatus = ApiWaitingStatus.FINISHED;
                if (!MainActivity.isMember && activity.previousApiStatus == status) {
                    activity.tryShowPrompt();
                }
            }
            return;
        }
        activity.referrerConnected = true;
        activity.handleReferrer(activity.getIntent());
    }

    /**
     * Ends the wait the same way the failure codes do, without touching referrerConnected.
     */
    public final void onWaitingFinished() {
        MainActivity activity = this.activity;
        ApiWaitingStatus status = ApiWaitingStatus.FINISHED;
        activity.apiWaitingStatus = status;
        if (!MainActivity.isMember && activity.previousApiStatus == status) {
            activity.tryShowPrompt();
        }

    }
}
