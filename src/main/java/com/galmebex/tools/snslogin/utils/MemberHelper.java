/*
 * Clears the local state of a logged-in web member. It removes the account and cookie entries from
 * the udnAccountData preferences, calls WebMemberDBHelper.clearMemberData, and ends the Facebook
 * SDK login session. The constants pair preference keys with default URLs for the binding-service
 * and privacy pages.
 */
package com.galmebex.tools.snslogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.galmebex.tools.snslogin.sqlite.WebMemberDBHelper;

public class MemberHelper {

    public static final String MEMBER_BINDING_SERVICE = "member_binding_service";
    public static final String MEMBER_BINDING_SERVICE_DEFAULT_URL = "https://members.example/member/m_register_app.html";

    public static final String MEMBER_BINDING_PRIVACY = "member_binding_privacy";
    public static final String MEMBER_BINDING_PRIVACY_DEFAULT_URL = "https://www.group.example/members/privacy";

    public static void Logout (Context context) {


        SharedPreferences preferences = context.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);

        // Putting null removes each key, and each of the three separate edits is applied
        // asynchronously.
        preferences.edit().putString("currentWebAccount", null).apply();
        preferences.edit().putString("currentWebCookies", null).apply();
        preferences.edit().putStringSet("currentWebCookieSet", null).apply();

        WebMemberDBHelper dbHelper = new WebMemberDBHelper(context);
        dbHelper.clearMemberData();

        // FB Logout
        LoginManager.getInstance().logOut();
    }
}
