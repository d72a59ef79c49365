/*
 * Handles a button press on a dialog opened from the article JS bridge. The constructor overload
 * fixes the action: the three-argument form gives 0, the two-argument form gives 1 and the
 * one-argument form gives 2. Actions 0 and 1 only dismiss the dialog, while 2 also works on the
 * bridge's ArticleFragment before asking for tag login.
 */
package app.article;

import android.content.DialogInterface;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import app.pager.RunnableTask;

/**
 * Dialog button listener; the constructor used selects the action.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Set once by the chosen constructor and never changed, so each listener instance always takes
     * the same branch.
     */
    public final int  action;
    public final ArticleJsBridge owner;

    public DialogClickListener(ArticleJsBridge owner, String url, String productJson) {
        this.action = 0;
        this.owner = owner;
    }

    public DialogClickListener(ArticleJsBridge owner, String url) {
        this.action = 1;
        this.owner = owner;
    }

    public DialogClickListener(ArticleJsBridge owner) {
        this.action = 2;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ArticleJsBridge self = this.owner;
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }

            case 1: {
                dialog.dismiss();
                break;
            }

            default: {   // close the menu and open tag tracking
                dialog.dismiss();
                ArticleFragment fragment = self.fragment;
                if (fragment.fabMenu.x) {
                    fragment.fabMenu.a(fragment.fabMenu.U0);
                }
                if (fragment.webView != null) {
                    // The RunnableTask is posted only when the fragment's webView exists, so it
                    // runs later on that view's queue rather than inside this click.
                    fragment.webView.post(new RunnableTask(24, fragment));
                }
                // Login is requested on the static MainActivity.instance, not on the fragment's
                // own activity.
                MainActivity.requireTagLogin(
                        fragment.getContext(),
                        MainActivity.instance,
                        R.id.flVelneZoFragment, VelneZoFragment.SOURCE_LOGIN);
                break;
            }
        };
    }
}
