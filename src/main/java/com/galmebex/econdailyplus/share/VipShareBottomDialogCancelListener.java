/*
 * Passes a cancelled dialog to a static bottom-dialog handler; since the listener holds no state,
 * one instance can serve any dialog.
 */
package com.galmebex.econdailyplus.share;

import android.content.DialogInterface;

public final class VipShareBottomDialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        VipShareBottomDialog.onGenLinkDialogDismissed(dialog);
    }
}
