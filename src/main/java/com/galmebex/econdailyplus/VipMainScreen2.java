/*
 * Handles dialog button clicks, with kind deciding the action and how data is cast. Kind 0
 * dismisses the dialog. Kind 1 dismisses it and opens the favorites page when the view holder's
 * activity is a MainActivity. Any other kind stores the tapped entry's text from a CharSequence
 * array in NewsTracker.pendingText.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.content.DialogInterface;

import callbacks.ActionCallback;

public final class VipMainScreen2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object data;

    public VipMainScreen2(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                // Null data is allowed for kind 0; the dialog has already been dismissed.
                if (this.data != null) {
                    ActionCallback callback = (ActionCallback) this.data;
                    callback.getClass();
                }
                break;
            case 1:
                dialog.dismiss();
                Activity context = ((NewsItemViewHolder) this.data).adapter.activity;
                // Any other activity type only sees the dialog close.
                if (context instanceof MainActivity) {
                    MainActivity activity = (MainActivity) context;
                    activity.openFavoritePage("");
                }
                break;
            // which is the tapped row index into the array, so which 2 stores the third entry's
            // text.
            default:
                NewsTracker.pendingText = ((CharSequence[]) this.data)[which].toString();
                break;
        }
    }
}
