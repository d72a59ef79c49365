/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
 * which the build does not have. No Firebase project is reached: the values that the console would
 * publish are the ones a run or a test puts into PUBLISHED; fetchAndActivate makes them the active
 * values, and getString reads the active ones ("" for a key that has none, as the real one does).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    /** The values published for the app, as the console would hold them. */
    public static final Map<String, String> PUBLISHED = new HashMap<>();

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Activates the published values; the task's result tells whether the active ones changed. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (active) {
            boolean changed = !active.equals(PUBLISHED);
            active.clear();
            active.putAll(PUBLISHED);
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value != null ? value : "";
        }
    }
}
