package app.utility;

import android.app.UiModeManager;
import android.content.Context;

/**
 * The theme questions that MainActivity.themeHelper answers (from the merged CompositeHandler).
 */
public final class ThemeHelper {

    public boolean isForcedNightMode(Context context) {
        // The value 2 is UiModeManager's night-yes mode. This reads the manager's setting, not the
        // current configuration.
        return ((UiModeManager) context.getSystemService("uimode")).getNightMode() == 2;
    }

    public boolean isNightModeOn(Context context) {
        // The mask 48 isolates the night bits of uiMode, and 32 is the "night yes" value.
        int uiMode = context.getResources().getConfiguration().uiMode & 48;
        return uiMode == 32;
    }
}
