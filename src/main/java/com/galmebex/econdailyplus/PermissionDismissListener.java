/*
 * When a dialog is dismissed, sorts MainActivity.permissionList into three groups. A permission
 * for which f0.b_2.a returns 0 counts as granted. Otherwise it goes to a rationale list or a
 * direct-request list, depending on shouldShowRequestPermissionRationale. Each granted permission
 * raises the owner's grantedCount, and reaching the list size runs the granted handlers. Direct
 * requests go to e0.b_2.e in one batch only when nothing needs a rationale; otherwise a single
 * dialog with a message from two string resources and two DialogClickListener buttons is shown.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

import id.DialogData;

import java.util.ArrayList;

import dialog.DialogClickListener;
import permission.PermissionItem;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final MainActivity permissionActivity;
    public final MainActivity rationaleActivity;

    public PermissionDismissListener(MainActivity activity, MainActivity permissionActivity, MainActivity rationaleActivity) {
        this.activity = activity;
        this.permissionActivity = permissionActivity;
        this.rationaleActivity = rationaleActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Boolean isMember = MainActivity.isMember;
        MainActivity activity;

        DialogData data = new DialogData();
        // The granted listener is read back below to count grants; the denied listener only
        // travels inside data to the dialog buttons.
        data.grantedListener = new MainActivityListener(activity = this.activity, 11);
        data.deniedListener = new MainActivityListener(activity, 12);

        ArrayList permissionsList = activity.permissionList;
        data.requestList = new ArrayList<>();
        data.rationaleList = new ArrayList<>();

        // With a null permission list nothing happens: no request and no dialog.
        if (permissionsList != null) {
            String[] array;

            for (int i = 0; i < permissionsList.size(); ++i) {
                String permission = ((PermissionItem) permissionsList.get(i)).permission;

                // A nonzero result sorts the permission into one of the two lists; zero counts it
                // as granted.
                if (f0.b_2.a(this.permissionActivity, permission) != 0) {
                    if (this.rationaleActivity.shouldShowRequestPermissionRationale(permission)) {
                        this.permissionActivity.toString();
                        ((ArrayList) data.rationaleList).add(permission);
                    } else {
                        ((ArrayList) data.requestList).add(permission);
                    }
                } else {
                    MainActivityListener listener = (MainActivityListener) data.grantedListener;
                    if (listener != null) {
                        MainActivity owner = listener.activity;
                        // Continue once every listed permission has been granted
                        if (++owner.grantedCount == owner.permissionList.size()) {
                            // Example: with 3 entries that all return 0, the third increment makes
                            // grantedCount equal 3, and both calls run in this order.
                            owner.handlePermissionsGranted();
                            owner.proceedAfterPermissions();
                        }
                    }
                }
            }

            // Direct requests go out only when no permission needs a rationale; in mixed cases
            // only the dialog appears.
            if (((ArrayList) data.rationaleList).size() == 0 && ((ArrayList) data.requestList).size() != 0) {
                // Copies the request list into a String array for e0.b_2.e, which also gets 9099
                // as its last argument.
                array = new String[((ArrayList) data.requestList).size()];

                for (int i = 0; i < ((ArrayList) data.requestList).size(); ++i) {
                    array[i] = (String) ((ArrayList) data.requestList).get(i);
                }

                e0.b_2.e(this.rationaleActivity, array, 9099);
            }

            if (((ArrayList) data.rationaleList).size() != 0) {
                String message = "";

                // The message is built once on the first pass, two resources joined by a
                // full-width comma. The dialog is built only on the last pass, so one dialog
                // appears however many permissions need a rationale.
                for (int i = 0; i < ((ArrayList) data.rationaleList).size(); ++i) {
                    if (message.equals("")) {
                        message = this.rationaleActivity.getResources().getString(R.string.permissions_notifi_message)
                                + "，"
                                + this.rationaleActivity.getResources().getString(R.string.permissions_notifi_end);
                    }

                    if (i == ((ArrayList) data.rationaleList).size() - 1) {
                        androidx.appcompat.app.i dialogBuilder = new androidx.appcompat.app.i(this.permissionActivity);
                        ((androidx.appcompat.app.e_2) dialogBuilder.c).f = message;
                        // The first button gets data and the full permission list; the second gets
                        // data, the rationale activity and the message.
                        dialogBuilder.j("確定", new DialogClickListener(data, permissionsList));
                        dialogBuilder.g("開啟權限", new DialogClickListener(0, data, this.rationaleActivity, message));
                        dialogBuilder.m();
                    }
                }
            }
        }

    }
}
