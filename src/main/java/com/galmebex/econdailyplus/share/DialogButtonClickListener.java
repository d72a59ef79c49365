/*
 * Routes clicks from dialogs on several screens through one listener class. The index fixed at
 * construction picks which static handler receives the dialog and the clicked button. Any index
 * outside 0 to 8 just dismisses the dialog.
 */
package com.galmebex.econdailyplus.share;

import android.content.DialogInterface;

import com.galmebex.tools.snslogin.page.Fragment_NativeEmailVerify;
import com.galmebex.tools.snslogin.page.Fragment_NativeForgetPassword;
import com.galmebex.tools.snslogin.page.Fragment_NativeRegister;
import com.galmebex.tools.snslogin.page.Fragment_NativeRegisterMobile;
import com.galmebex.tools.snslogin.page.Fragment_NativeRegisterMobileForApp;
import com.galmebex.tools.snslogin.view.MemberListActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Final and set only in the constructor, so one listener instance sends every click to the
     * same handler.
     */
    public final int buttonIndex;

    public DialogButtonClickListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case returns right after its handler, so exactly one handler runs per click, and
        // the clicked button value is passed on unchanged; for example, index 5 forwards to the
        // register page's dismiss handler.
        switch (buttonIndex) {
            case 0:
                VipShareBottomDialog.onGenLinkCancelClick(dialog, which);
                return;
            case 1:
                Fragment_NativeEmailVerify.dismissDialog(dialog, which);
                return;
            case 2:
                Fragment_NativeForgetPassword.dismissAlert(dialog, which);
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
            case 6:
                Fragment_NativeRegisterMobile.onAlertConfirmed(dialog, which);
                return;
            case 7:
                Fragment_NativeRegisterMobileForApp.onAlertConfirmClick(dialog, which);
                return;
            case 8:
                MemberListActivity.dismissDialog(dialog, which);
                return;
            // Unmatched indexes such as 9 or -1 only close the dialog.
            default:
                dialog.dismiss();
                return;
        }
    }
}
