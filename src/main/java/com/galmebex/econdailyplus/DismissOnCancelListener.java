/*
 * Cancel listener that dismisses the dialog whenever it is cancelled.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final int dismissType;

    public DismissOnCancelListener(int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // All three branches, for 0, 1 and any other value, make the same dismiss call, so the
        // stored type does not change the outcome.
        switch (this.dismissType) {
            case 1:
                dialogInterface.dismiss();
                return;
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
