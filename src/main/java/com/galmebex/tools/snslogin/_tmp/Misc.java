package com.galmebex.tools.snslogin._tmp;

import android.util.Log;

/**
 * Logging and the site rules the login screens share.
 */
public class Misc {

    private static final String TAG = "snslogin";

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static void logW(String msg) {
        Log.w(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    /** The login process trace. */
    public static void dProcD(String msg) {
        Log.d(TAG, msg);
    }

    /** The member server's site id: "23" for app_money_edn, "2" for every other site. */
    public static String decideSiteId(String siteName) {
        return "app_money_edn".equals(siteName) ? "23" : "2";
    }

    /** Whether binding a social account asks for the member's password (all sites but app_udnnews). */
    public static boolean needPasswdBinding(String siteName) {
        return !"app_udnnews".equals(siteName);
    }
}
