/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served
 * here. It sends nothing anywhere: the events it is sent are kept in order, each with the default
 * parameters merged in as Firebase does, in the static list EVENTS that tests can read. The
 * app-instance id is a pseudo id made once per install and kept in the app's preferences.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    /** One logged event: its name and its parameters, defaults included. */
    public static final class Event {
        public static final String LOGIN = "login";

        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final List<Event> EVENTS = new ArrayList<>();

    private static FirebaseAnalytics instance;

    private final Context context;
    private final Bundle defaultParameters = new Bundle();
    public final Map<String, String> userProperties = new HashMap<>();
    public String userId;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(defaultParameters);
        if (params != null) {
            event.putAll(params);
        }
        synchronized (EVENTS) {
            EVENTS.add(new Event(name, event));
        }
    }

    /** A null bundle clears the defaults; a key with a null value removes that default. */
    public void setDefaultEventParameters(Bundle parameters) {
        if (parameters == null) {
            defaultParameters.clear();
            return;
        }
        Bundle values = new Bundle(parameters);
        for (String key : parameters.keySet()) {
            if (parameters.get(key) == null) {
                values.remove(key);
                defaultParameters.remove(key);
            }
        }
        defaultParameters.putAll(values);
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** A null value removes the property. */
    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public Task<String> getAppInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }
}
