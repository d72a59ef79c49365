package com.google.android.gms.auth.api.signin;

import android.content.Context;

/** Stand-in for Google Sign-In's account store: no account has signed in here. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
