/*
 * Handles a dialog button for CreateOpenChatActivity, with the behaviour picked by the action code
 * given at construction. Action 0 launches the app installed under the package named in the call.
 * Every other code closes the activity.
 */
package app.profile;

import android.content.DialogInterface;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final CreateOpenChatActivity activity;
    public final int action;
    public DialogClickListener(CreateOpenChatActivity activity, int action0) {
        action = action0;
        this.activity = activity;
    }


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Actions 1 and default run the same steps, so any code other than 0 finishes the
        // activity.
        switch (action) {
            case 0:
                int i0 = CreateOpenChatActivity.e;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // getLaunchIntentForPackage returns null when no launchable app has that package
                // name.
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("jp.naver.line.android"));
                return;
            case 1:
                int i1 = CreateOpenChatActivity.e;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                int i2 = CreateOpenChatActivity.e;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;

        }
    }
}
