package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's string preferences over the default shared preferences: the prefs job of
 * app.workmanager.WorkSchemaHelper (its kind 27), moved here since that merged class can't compile
 * whole. Callers of WorkSchemaHelper.getInstance and PreferenceStore use this one.
 */
public final class PrefsStore {
    public static PrefsStore instance;
    public SharedPreferences preferences;

    /**
     * Built once over the default shared preferences. Contexts passed on later calls
     * are ignored.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            PrefsStore helper = new PrefsStore();
            helper.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            instance = helper;
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
        // Without preferences this returns the empty string, not defaultValue.
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultValue);
        }
        return "";
    }

    /**
     * apply() stores the value in memory now and writes it to disk in the background.
     */
    public void putString(String key, String value) {
        ((SharedPreferences) this.preferences).edit().putString(key, value).apply();
    }
}
