/*
 * Handles simple dialog buttons with behaviour chosen by an integer mode. Mode 0 leaves the dialog
 * open. Every other mode dismisses it, and some modes then press MainActivity's drawer member
 * button to start the member flow. DEFAULT is a shared mode-0 instance, which can be reused
 * because the listener keeps no state beyond its final mode.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Mode 0 makes a click do nothing, so this suits buttons that should keep the dialog on
     * screen.
     */
    public static final DialogButtonListener DEFAULT = new DialogButtonListener(0);
    public final int mode;

    public DialogButtonListener(int i) {
        this.mode = i;
    }

    private final void doNothing(DialogInterface dialogInterface, int i) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // Ends the switch without dismissing; the dialog stays until something else closes
                // it.
                break;
            case 1:
                dialogInterface.dismiss();
                // Breaking after dismiss has the same effect as returning, since nothing follows
                // the switch.
                break;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                Boolean bool2 = MainActivity.isMember;
                new Bundle().putString("type", "下次再說");
                return;
            case 9:
                dialogInterface.dismiss();
                Boolean bool3 = MainActivity.isMember;
                // The dialog is dismissed before the member button is pressed, so the member flow
                // does not start beneath an open dialog.
                new Bundle().putString("type", "登入");
                MainActivity.drawerMemberButton.callOnClick();
                return;
            case 10:
                dialogInterface.dismiss();
                return;
            case 11:
                dialogInterface.dismiss();
                MainActivity.drawerMemberButton.callOnClick();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13:
                dialogInterface.dismiss();
                return;
            case 14:
                dialogInterface.dismiss();
                // Mode 14, like 9, 11 and 16, combines dismiss with the member button; the other
                // numbered modes only dismiss.
                MainActivity.drawerMemberButton.callOnClick();
                return;
            case 15:
                dialogInterface.dismiss();
                return;
            case 16:
                dialogInterface.dismiss();
                MainActivity.drawerMemberButton.callOnClick();
                return;
            case 17:
                dialogInterface.dismiss();
                return;
            case 19:
                dialogInterface.dismiss();
                return;
            case 20:
                dialogInterface.dismiss();
                return;
            case 21:
                dialogInterface.dismiss();
                return;
            case 22:
                dialogInterface.dismiss();
                return;
            case 23:
                dialogInterface.dismiss();
                return;
            case 24:
                dialogInterface.dismiss();
                return;
            case 25:
                dialogInterface.dismiss();
                return;
            case 26:
                dialogInterface.dismiss();
                return;
            case 27:
                dialogInterface.dismiss();
                return;
            case 28:
                dialogInterface.dismiss();
                return;
            // There is no case for 18, so mode 18 lands here along with any value above 28 or
            // below 0; all of them dismiss and press the member button. Adding a new mode without
            // its own case gives it this behaviour.
            default:
                dialogInterface.dismiss();
                MainActivity.drawerMemberButton.callOnClick();
                return;
        }
    }
}
