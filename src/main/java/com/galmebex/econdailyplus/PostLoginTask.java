/*
 * Runs the work that follows a login on the activity, in a fixed order: Firebase and member data
 * are loaded, notifications fetched, the stored member shown and the analytics account updated.
 * Then, when a member id exists, the login method is derived from the member's token, saved and
 * sent to Firebase Analytics. Afterwards the open counter is reset, tags are synced, exactly one
 * UI message is posted according to MainActivity's pending flags, the member topic is subscribed
 * and finishLogin closes the flow.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.os.Bundle;

import analytics2.AppAnalytics;
import com.galmebex.econdailyplus.helper.PushTopics;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import app.audio.player.SettingsCache;

/**
 * The steps after a login (ActivityTask's task 5, moved here unchanged since ActivityTask can't
 * compile whole): member data, notifications, the login method for analytics, the tag sync, one
 * UI message (postUiMessage), then finishLogin. The account refresh and the member info are the
 * stored member shown again (loadActiveMember) and the analytics account (updateAnalyticsUserId).
 */
public final class PostLoginTask implements Runnable {
    public final MainActivity activity;

    public PostLoginTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        this.activity.initFirebase();
        this.activity.loadWebMemberData();
        this.activity.notificationViewModel.getNotifyListData(this.activity);
        this.activity.loadActiveMember();
        this.activity.updateAnalyticsUserId();
        String trackingId = MemberSession.getMemberId(MainActivity.appContext);
        // Analytics and the memberFrom record are only written for a known member id; a null or
        // empty id skips straight to the counter reset.
        if (trackingId != null && !trackingId.equals("")) {
            //set userId
            Bundle data = new Bundle();

            // from stays empty when there is no current member or no token, and then falls to site
            // below.
            String from = "";
            if (MainActivity.currentMember != null &&
                    MainActivity.currentMember.getTokenBusiness() != null) {
                // A token with a colon carries the provider after it, e.g. "abc:google" gives
                // google and "abc:FB" gives fb; without a colon the whole token is compared, so a
                // bare "fb" also gives fb.
                if (MainActivity.currentMember.getTokenBusiness().contains(":")) {
                    if (!MainActivity.currentMember.getTokenBusiness().split(":")[1].equals("FB")) {
                        if (MainActivity.currentMember.getTokenBusiness().split(":")[1].equals("google")) {
                            from = "google";
                        } else if (MainActivity.currentMember.getTokenBusiness().split(":")[1].equals("Line")) {
                            from = "Line";
                        } else {
                            from = "site";
                        }
                    } else {
                        from = "fb";
                    }
                } else {
                    if (!MainActivity.currentMember.getTokenBusiness().equals("fb")) {
                        if (MainActivity.currentMember.getTokenBusiness().equals("google")) {
                            from = "google";
                        } else if (MainActivity.currentMember.getTokenBusiness().equals("Line")) {
                            from = "Line";
                        } else {
                            from = "site";
                        }
                    } else {
                        from = "fb";
                    }
                }
            }

            // Maps the provider to the analytics method name; Line is lowered to line, and
            // anything else, including an empty from, becomes site.
            if (from.equals("fb")) {
                String token = MainActivity.currentMember.getTokenBusiness();
                from = "fb";
                data.putString("method", from);
            } else if (from.equals("Line")) {
                String token = MainActivity.currentMember.getTokenBusiness();
                from = "line";
                data.putString("method", from);
            } else if (from.equals("google")) {
                String token = MainActivity.currentMember.getTokenBusiness();
                from = "google";
                data.putString("method", from);
            } else {
                from = "site";
                data.putString("method", from);
            }

            // The raw token, not the mapped method, is stored as memberFrom.
            String memberFrom = MainActivity.currentMember != null
                    ? MainActivity.currentMember.getTokenBusiness() : null;

            activity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE)
                    .edit()
                    .putString("memberFrom", memberFrom)
                    .apply();

            String userId = MemberSession.getMemberId(MainActivity.appContext);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            AppAnalytics.setAnalytics(analytics);
            if (analytics != null) {
                analytics.setUserId(userId);
            }
        }

        // Resets open_count to 0 and marks hasSeedId after every login, whether or not a member id
        // was found.
        MainActivity.firstInPrefs.edit().putInt("open_count", 0).apply();
        MainActivity.hasSeedId = true;

        // 同步tag
        TagSynchronizerHelper.synchronizerTagDate(activity, activity, true);

        // Flags are checked in priority order, so only the first true one posts its message, and
        // 100 is posted when none is set.
        if (MainActivity.showNotifyPermission) {
            activity.postUiMessage(109);
        } else if (MainActivity.isLoading) {
            try {
                // While loading, a logged-in member without a cache entry gets false and an
                // existing entry is kept; exceptions here are printed and do not stop the message
                // below.
                if (SettingsCache.cacheMap.get(MemberSession.getMemberId(activity)) == null &&
                        MainActivity.isLoggedIn()) {
                    SettingsCache.cacheMap.put(MemberSession.getMemberId(activity), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.postUiMessage(110);
        } else if (MainActivity.loginHintShown) {
            activity.postUiMessage(108);
        } else if (MainActivity.showAddChannelNotify) {
            activity.postUiMessage(103);
        } else if (MainActivity.showAddAccountNotify) {
            activity.postUiMessage(104);
        } else if (MainActivity.showVideoRateNotify) {
            activity.postUiMessage(107);
        } else if (MainActivity.reLoginRequired) {
            activity.postUiMessage(105);
        } else {
            activity.postUiMessage(100);
        }

        // These last steps run after the message is posted, with finishLogin called last.
        PushTopics.subscribe(activity, activity, "\u6703\u54e1", true);
        SettingsCache.flagFour = true;
        activity.finishLogin();
    }
}
