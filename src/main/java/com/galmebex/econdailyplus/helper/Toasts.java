package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices to the user.
 */
public final class Toasts {

    private Toasts() {
    }

    /**
     * Shows message as a short toast.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
