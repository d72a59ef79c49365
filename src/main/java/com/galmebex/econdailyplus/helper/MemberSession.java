package com.galmebex.econdailyplus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import java.util.Set;

/**
 * The logged-in member's session, read from and written to the "udnAccountData" preferences
 * where the login code (MemberListActViewModel.saveMemberData, MemberHelper.Logout) keeps the
 * account, its cookies and its um2 member cookie.
 */
public final class MemberSession {

    private static final String PREFS = "udnAccountData";
    private static final String KEY_ACCOUNT = "currentWebAccount";
    private static final String KEY_COOKIES = "currentWebCookies";
    private static final String KEY_COOKIE_SET = "currentWebCookieSet";
    private static final String KEY_UM2 = "currentUm2";
    private static final String KEY_SERVICE_ACTIVE = "memberServiceActive";

    private MemberSession() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Records that the member's paid service is not active.
     */
    public static void setServiceInactive(Context context) {
        prefs(context).edit().putBoolean(KEY_SERVICE_ACTIVE, false).apply();
    }

    /**
     * The member id: the stored um2 member cookie, or "" when no member is logged in.
     */
    public static String getMemberId(Context context) {
        return prefs(context).getString(KEY_UM2, "");
    }

    /**
     * The user id: the logged-in account, or "" when no member is logged in.
     */
    public static String getUserId(Context context) {
        String account = prefs(context).getString(KEY_ACCOUNT, null);
        return account == null ? "" : account;
    }

    /**
     * The login token that the member APIs take: the session's cookie string, or "" when no
     * member is logged in.
     */
    public static String getLoginToken(Context context) {
        String cookies = getCookies(context);
        return cookies == null ? "" : cookies;
    }

    /**
     * The member cookie string for a request's Cookie header, or null when none is stored.
     */
    public static String getCookies(Context context) {
        return prefs(context).getString(KEY_COOKIES, null);
    }

    /**
     * Records that the member's paid service is active.
     */
    public static void setServiceActive(Context context) {
        prefs(context).edit().putBoolean(KEY_SERVICE_ACTIVE, true).apply();
    }

    /**
     * Stores the um2 member cookie. Takes the bare value or a cookie entry such as " um2=abc",
     * which is stored as "abc"; null clears it.
     */
    public static void saveUm2(Context context, String um2) {
        String value = um2;
        if (value != null) {
            value = value.trim();
            if (value.startsWith("um2=")) {
                value = value.substring("um2=".length());
            }
        }
        prefs(context).edit().putString(KEY_UM2, value).apply();
    }

    /**
     * Puts the member's cookies into the WebView cookie store for url, so pages opened there see
     * the logged-in session.
     */
    public static void syncWebCookies(Activity activity, String url) {
        if (url == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        SharedPreferences preferences = prefs(activity);
        Set<String> cookieSet = preferences.getStringSet(KEY_COOKIE_SET, null);
        if (cookieSet != null && !cookieSet.isEmpty()) {
            for (String cookie : cookieSet) {
                cookieManager.setCookie(url, cookie.trim());
            }
        } else {
            String cookies = preferences.getString(KEY_COOKIES, null);
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    if (!cookie.trim().isEmpty()) {
                        cookieManager.setCookie(url, cookie.trim());
                    }
                }
            }
        }
        String um2 = getMemberId(activity);
        if (!um2.isEmpty()) {
            cookieManager.setCookie(url, "um2=" + um2);
        }
        cookieManager.flush();
    }
}
