/*
 * Dispatches an alert button press to a static handler on a login page, chosen by the index fixed
 * at construction. The dialog and the pressed button are passed straight through, and an index
 * without a handler just dismisses the dialog.
 */
package com.galmebex.tools.snslogin.page;

import android.content.DialogInterface;

/**
 * The login pages' alert buttons, by buttonIndex (moved from the shared
 * econdailyplus.share.DialogButtonClickListener, whose other cases belong to other screens).
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public DialogButtonClickListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indexes 1, 3, 4 and 5 have handlers; 2 and any other value fall to default and only
        // dismiss.
        switch (buttonIndex) {
            case 1:
                Fragment_NativeEmailVerify.dismissDialog(dialog, which);
                return;
            case 3:
                Fragment_NativeRegister.onEmailSuccessAlertClick(dialog, which);
                return;
            case 4:
                Fragment_NativeRegister.onPhoneSuccessAlertClick(dialog, which);
                return;
            case 5:
                Fragment_NativeRegister.onAlertDismissClick(dialog, which);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
