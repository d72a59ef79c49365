package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.content.Context;

/**
 * The logged-in member's session, read from the "udnAccountData" preferences where the login code
 * (Fragment_NativeMember.onLogin, MemberListActViewModel, MemberHelper.Logout) keeps its cookies.
 */
public final class pe {

    private pe() {
    }

    /**
     * The member cookie string for a request's Cookie header, or null when none is stored.
     */
    public static String f(Context context) {
        return context.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE).getString("currentWebCookies", null);
    }
}
