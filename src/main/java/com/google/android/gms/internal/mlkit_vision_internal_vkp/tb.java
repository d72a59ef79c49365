package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices to the user.
 */
public final class tb {

    private tb() {
    }

    /**
     * Shows message as a short toast.
     */
    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
