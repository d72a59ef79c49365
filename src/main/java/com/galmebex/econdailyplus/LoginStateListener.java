package com.galmebex.econdailyplus;

import android.content.Context;
import android.os.Bundle;

import com.galmebex.econdailyplus.helper.PushTopics;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

import analytics2.AppAnalytics;

/**
 * MainActivityListener's login-state part, moved here unchanged since that merged listener can't
 * compile whole: after a login (finishLogin) and a logout (logoutUser) the member's analytics id,
 * the members' push topic, the member-service check and the server's favorites follow the state.
 */
public final class LoginStateListener {
    public final MainActivity activity;

    public LoginStateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * With a non-empty member id, this records the login method, sets the analytics user id, runs
     * the member-service check (the member's data, loadWebMemberData) unless memberServiceActive
     * is already true, and loads favorites when a token exists. With a null or empty id it clears
     * the analytics identity instead. The method is "fb" only when memberFrom is exactly "FB",
     * otherwise "site".
     */
    public final void onLoginStateChanged() {
        Boolean isMemberLocal = MainActivity.isMember;
        MainActivity activity = this.activity;
        String memberId = MemberSession.getMemberId(activity);
        activity.memberId = memberId;
        if (memberId != null && !memberId.equals("")) {
            Bundle bundle = new Bundle();
            String memberFrom = activity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE).getString("memberFrom", "");
            if (memberFrom != null && !memberFrom.equals("") && memberFrom.equals("FB")) {
                bundle.putString("method", "fb");
            } else {
                bundle.putString("method", "site");
            }
            String userId = activity.memberId;
            // The shared AppAnalytics reference is refreshed before use, and setUserId is skipped
            // if getInstance yields null.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            AppAnalytics.setAnalytics(analytics);
            if (analytics != null) {
                analytics.setUserId(userId);
                analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            }
            PushTopics.subscribe(activity, activity, "\u6703\u54e1", false);
            if (!activity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE).getBoolean("memberServiceActive", false)) {
                activity.loadWebMemberData();
            }
            String token = MemberSession.getLoginToken(activity);
            if (token != null && !token.equals("")) {
                ArticleFavoriteRepository.getInstance(activity).loadArticleFavoriteResponse(100, 1, token);
            }
            return;
        }
        // Both the user id and custom_user_id are cleared so later events are not attributed to
        // the previous member.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        AppAnalytics.setAnalytics(analytics);
        if (analytics != null) {
            analytics.setUserId(null);
        }
        FirebaseAnalytics currentAnalytics = AppAnalytics.getAnalytics();
        if (currentAnalytics != null) {
            currentAnalytics.setUserProperty("custom_user_id", null);
        }
        PushTopics.unsubscribe(activity, activity, "\u6703\u54e1");
    }
}
