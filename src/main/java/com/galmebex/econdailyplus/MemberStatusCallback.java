package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;

import member.MemberStatusListener;

/**
 * The member-status check's answers (MultiCallback's MemberStatusListener role, moved here): a
 * logged-out member is logged out of the app, a member still logged in is loaded again.
 */
public final class MemberStatusCallback implements MemberStatusListener {
    public final Object source;

    public MemberStatusCallback(Object object) {
        this.source = object;
    }

    @Override
    public final void onLoggedOut() {
        MemberDataListener listener = (MemberDataListener) this.source;
        listener.mainActivity.logoutUser(false);
    }

    @Override
    public final void onMemberDataLoaded() {
        MemberDataListener listener = (MemberDataListener) this.source;
        MainActivity activity = listener.mainActivity;
        // Mode 0 is MODE_PRIVATE. The active member is loaded only when the flag is missing or
        // false, but the analytics user id is updated either way.
        SharedPreferences preferences = activity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("memberServiceActive", false)) {
            activity.loadActiveMember();
        }
        activity.updateAnalyticsUserId();
    }
}
