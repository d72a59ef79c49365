package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the LINE SDK's login entry. No LINE app or login page runs here: the intent opens
 * nothing that answers, so no account comes back unless a test delivers a LineLoginResult.
 */
public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName()).putExtra("channelId", channelId);
    }
}
