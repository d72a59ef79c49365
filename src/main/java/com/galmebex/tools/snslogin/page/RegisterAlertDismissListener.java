package com.galmebex.tools.snslogin.page;

import android.content.DialogInterface;

/** When the register page's success alert closes: 0 goes on to e-mail verification, 1 to the phone code. */
public final class RegisterAlertDismissListener implements DialogInterface.OnDismissListener {
    public final Fragment_NativeRegister fragment;
    public final int action;

    public RegisterAlertDismissListener(Fragment_NativeRegister fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (action == 0) {
            Fragment_NativeRegister.onEmailAlertDismiss(fragment, dialog);
        } else {
            Fragment_NativeRegister.onPhoneAlertDismiss(fragment, dialog);
        }
    }
}
