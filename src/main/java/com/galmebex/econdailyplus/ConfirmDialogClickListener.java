/*
 * Dialog click handler that dismisses the dialog first and then passes the stored url to the
 * activity's handleLoginClick, so the dialog is already closed when the login handling runs.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

import callbacks.ActionCallback;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String url;
    public final ActionCallback callback;

    public ConfirmDialogClickListener(MainActivity activity, String url, ActionCallback onComplete) {
        this.activity = activity;
        this.url = url;
        this.callback = onComplete;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Boolean loggedIn = MainActivity.isMember;
        activity.handleLoginClick(url);
        if (callback != null) {
            callback.getClass();
        }
    }
}
