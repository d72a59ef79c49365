/*
 * Handles a dialog button press by switching on an action code fixed at construction, with target
 * and argument holding whatever that action needs. Action 0 requests the permissions listed in a
 * DialogData, and action 1 matches permission results against that list and refreshes push
 * settings on the owning activity. Action 2 opens a system share chooser, while action 3 and any
 * other code dismiss the dialog and pass a string to an ArticleFragment's JS listener. The
 * three-argument and two-argument constructors fix the action at 1 or 2, and the general
 * constructor lets the caller pick any code.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.galmebex.econdailyplus.AppWebViewClient;
import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleWebViewClient;
import com.galmebex.econdailyplus.FragmentWebChromeClient;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MainActivityListener;

import compat.PermissionRequester;

import core.AppContext;

import handlers.ActivityStarter;
import app.handlers.ShareDialogHandler;

import id.DialogData;

import java.util.ArrayList;

/**
 * AlertDialog 點擊事件，依 action 分派。
 */

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Per action: DialogData for 0 and 1, the header String for 2, an AppWebViewClient for 3 and
     * an ArticleWebViewClient for any other code; a value of another type throws
     * ClassCastException in onClick.
     */
    public final Object target;
    public final int action;
    /**
     * Per action: the MainActivity for 0, the result list for 1, the ShareDialogHandler for 2, and
     * the string handed to notifyJsListener for 3 and default.
     */
    public final Object argument;

    public DialogClickListener(int action, Object target, Object argument, String string) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    public DialogClickListener(DialogData item, ArrayList<ResultCallback> results) {
        this.action = 1;
        this.target = item;
        this.argument = results;
    }

    public DialogClickListener(ShareDialogHandler shareDialogHandler, String header) {
        this.action = 2;
        this.argument = shareDialogHandler;
        this.target = header;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();

                // Copies the raw list into a String array because requestPermissions takes an
                // array; an empty list yields an empty array, and a non-String element throws
                // ClassCastException.
                DialogData data = (DialogData) target;
                String[] permissionArrayStrings = new String[((ArrayList) data.permissions).size()];
                for (int i = 0; i < ((ArrayList) data.permissions).size(); i++) {
                    permissionArrayStrings[i] = (String) ((ArrayList) data.permissions).get(i);
                }

                PermissionRequester.requestPermissions((MainActivity) argument, permissionArrayStrings, 9099);
                break;
            case 1:
                DialogData dialogData = (DialogData) target;
                ArrayList<ResultCallback> results = (ArrayList<ResultCallback>) argument;
                // The nested loops call the two activity methods once per matching pair, so two
                // results that name the same listed permission refresh the settings twice; with no
                // match, only the dismiss below runs.
                for (int i = 0; i < results.size(); i++) {
                    for (String notificationManagerCode : (ArrayList<String>) dialogData.permissions) {
                        if (results.get(i).permission.equals(notificationManagerCode)) {
                            MainActivityListener listener = (MainActivityListener) dialogData.listener;

                            // A null listener skips the refresh, but the dialog is still dismissed
                            // after the loops.
                            if (listener != null) {
                                MainActivity activity = listener.activity;
                                // static read of MainActivity state, value unused
                                Boolean activityFlag = MainActivity.globalFlag;
                                activity.setupDialogListener();

                                activity.updatePushSettings();
                            }
                        }
                    }
                }

                dialog.dismiss();
                break;

            case 2:
                ShareDialogHandler shareDialogHandler = (ShareDialogHandler) argument;
                String header = (String) target;

                ActivityStarter activityStarter = AppContext.instance.activityStarter;
                // Wraps an ACTION_SEND intent of type text/plain with the header as EXTRA_TEXT in
                // a chooser titled "Share via", which is then started from the handler's context.
                Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain")
                        .putExtra("android.intent.extra.TEXT", header), "Share via");
                ActivityStarter.startActivity(shareDialogHandler.context, intent);
                break;
            case 3:
                dialog.dismiss();

                Boolean chromeClientFlag = MainActivity.globalFlag;
                // target must be an AppWebViewClient whose owner is a FragmentWebChromeClient owned by an
                // ArticleFragment. argument is the string passed on.
                ArticleFragment.notifyJsListener((ArticleFragment) ((FragmentWebChromeClient) ((AppWebViewClient) target).owner).owner, (String) argument);
                break;
            // Reached for every action code other than 0 to 3, which only the general constructor
            // can produce.
            default:
                dialog.dismiss();

                Boolean webViewClientFlag = MainActivity.globalFlag;
                ArticleFragment.notifyJsListener((ArticleFragment) ((ArticleWebViewClient) target).owner, (String) argument);
                break;
        }

    }

}
