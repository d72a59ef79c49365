/*
 * Closes the owning ShareDialogHandler when the dialog is cancelled, for example by the back key
 * or a tap outside it, so cancelling ends up in the same close as an explicit button.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final ShareDialogHandler execute;

    public DismissCancelListener(ShareDialogHandler shareDialogHandler) {
        this.execute = shareDialogHandler;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.execute.close();
    }
}
