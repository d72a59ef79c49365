/*
 * Shows a modal alert with a single button from any thread, and keeps a static test flag that
 * other code can query. show posts the dialog building onto the activity's UI thread. The optional
 * CallBack runs only after the button has dismissed the dialog. IS_TEST is only stored and
 * returned here.
 */
package com.galmebex.tools.snslogin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class AlertDebugHelper {

    private static final String TAG = "AlertDebugHelper";
    /**
     * Process-wide and shared by every caller; it starts as false in each new process.
     */
    private static boolean IS_TEST = false;

    public interface CallBack{

        void onPositiveClick();
    }

    public static boolean isIsTest() {
        return IS_TEST;
    }

    public static void setIsTest(boolean isTest) {
        IS_TEST = isTest;
    }

    /**
     * activity is used only for runOnUiThread; the dialog itself is built from context.
     */
    public static void show (Activity activity, final Context context, final String title, final String message, final CallBack callBack) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder screenBuilder = new AlertDialog.Builder(context);
                screenBuilder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                if (callBack != null) {
                                    callBack.onPositiveClick();
                                }
                            }
                        });
                screenBuilder.show();
            }
        });
    }


}
