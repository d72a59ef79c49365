package com.google.android.gms.auth.api.identity;

import android.content.Context;

/**
 * Stand-in for Google Identity Services sign-in (play-services-auth, not served here): hands out
 * the stand-in SignInClient.
 */
public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
