package com.galmebex.econdailyplus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Push topics: subscribing to and leaving the topic of a push group, such as "會員" (members) or
 * "夜間重大訊息" (night-time breaking news). Each group's state is kept in the "pushTopicSubscription"
 * preferences once the push service confirms it.
 */
public final class PushTopics {

    private static final String PREFS = "pushTopicSubscription";

    private PushTopics() {
    }

    /**
     * Subscribes to the group's topic. Unless force is set, a group already recorded as
     * subscribed is left alone.
     */
    public static void subscribe(Activity activity, Context context, String group, boolean force) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!force && preferences.getBoolean(subscribedKey(group), false)) {
            return;
        }
        final String topic = topic(group);
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnSuccessListener(activity, unused -> record(preferences, group, true));
    }

    /**
     * Leaves the group's topic.
     */
    public static void unsubscribe(Context context, Activity activity, String group) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic(group))
                .addOnSuccessListener(activity, unused -> record(preferences, group, false));
    }

    /**
     * The preference key that is true while the group is subscribed.
     */
    public static String subscribedKey(String group) {
        return "subscribed_" + topic(group);
    }

    /**
     * The preference key that is true once the group has been left.
     */
    public static String leftKey(String group) {
        return "unsubscribed_" + topic(group);
    }

    private static void record(SharedPreferences preferences, String group, boolean subscribed) {
        preferences.edit().putBoolean(subscribedKey(group), subscribed).putBoolean(leftKey(group), !subscribed).apply();
    }

    /**
     * The push topic of a group: its name URL-encoded, since topic names take only ASCII letters,
     * digits and "-_.~%".
     */
    private static String topic(String group) {
        try {
            return URLEncoder.encode(group, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
