/*
 * Keeps AdHelper's prefValue in step with preferences by recomputing it from the context and a
 * fixed key whenever a preference changes.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t9_2;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final AdHelper owner;
    public final String prefKey;
    public final Context context;

    public PrefsChangeListener(AdHelper adHelper, Context context, String str) {
        this.owner = adHelper;
        this.context = context;
        this.prefKey = str;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The key that actually changed is ignored, so a change to any key, related or not,
        // recomputes the value for prefKey and overwrites prefValue.
        this.owner.prefValue.set(t9_2.b(this.context, this.prefKey));
    }
}
