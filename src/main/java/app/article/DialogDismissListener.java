/*
 * Dismisses the dialog on any button press; the action value picks between two branches that both
 * only call dismiss, and the title and message arguments are not stored.
 */
package app.article;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int                     action;
    public final ArticleWebViewClient    owner;

    public DialogDismissListener(ArticleWebViewClient owner, String title, String message, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
