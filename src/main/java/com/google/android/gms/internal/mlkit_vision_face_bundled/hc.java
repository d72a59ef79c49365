package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Addresses of the stock system that articles and the drawer link to.
 */
public final class hc {

    private hc() {
    }

    /**
     * The stock system's login page, opened in the in-app browser.
     */
    public static String a() {
        return "https://portal.example/common/systex_login/mobile?pure=y";
    }

    /**
     * The start of the stock chart address; the stock codes, comma separated, follow it. The
     * chart takes the dark theme when the context is in night mode.
     */
    public static String b(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int theme = nightMode == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        return "https://finance.example/api/v1/stock/chart?theme=" + theme + "&symbols=";
    }
}
