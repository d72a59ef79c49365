/*
 * Sends the bottom dialog's button clicks to its static handlers, passing the dialog instance and
 * the clicked view through. The handlers cover copying the link, member login, showing the
 * gen-link dialog, choosing a share method, paying and opening a share record.
 */
package com.galmebex.econdailyplus.share;

import android.view.View;

public final class VipShareBottomDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final VipShareBottomDialog dialog;

    public VipShareBottomDialogClickListener(VipShareBottomDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 select fixed handlers; 5 and any other value, negatives included, fall
        // through to the share-record handler, so an unexpected code opens records instead of
        // doing nothing.
        switch (actionType) {
            case 0:
                VipShareBottomDialog.onCopyShareLinkClick(dialog, view);
                return;
            case 1:
                VipShareBottomDialog.onMemberLoginClick(dialog, view);
                return;
            case 2:
                VipShareBottomDialog.onShowGenLinkClick(dialog, view);
                return;
            case 3:
                VipShareBottomDialog.onShareMethodClick(dialog, view);
                return;
            case 4:
                VipShareBottomDialog.onPayClick(dialog, view);
                return;
            default:
                VipShareBottomDialog.onShareRecordClick(dialog, view);
                return;
        }
    }
}
