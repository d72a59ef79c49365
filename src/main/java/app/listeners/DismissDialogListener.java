/*
 * Dialog button listener that closes the dialog it is called for. Mode 0 dismisses directly, while
 * any other mode wraps the dismiss so that an exception is printed instead of reaching the caller.
 */
package app.listeners;

import android.content.DialogInterface;

/*
 * Dismiss dialogs
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction. Only 0 is singled out, and every other value takes the guarded path.
     */
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {

        switch (mode) {
            /*
             * Simple dismiss
             */
            case 0:
                dialog.dismiss();
                break;
            /*
             * Dismiss with error handling
             */
            default:
                try {
                    dialog.dismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }

    }

}
