/*
 * Dialog button listener that dismisses the dialog and passes its stored message to the article
 * fragment's JavaScript listener through the bridge's content fragment.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ArticleJsBridge owner;
    public final String message;
    public final int mode;

    public ConfirmClickListener(ArticleJsBridge owner, String message) {
        mode = 0;
        this.owner = owner;
        this.message = message;
    }

    public ConfirmClickListener(ArticleJsBridge owner, String unusedText, String message) {
        mode = 1;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both modes behave the same. Mode 1 comes from the three-argument constructor, whose
        // middle text is not kept, and mode 0 from the two-argument one. Each dismisses the dialog
        // and then notifies.
        switch (mode) {
            case 1:
                dialog.dismiss();
                Boolean isMember = MainActivity.isMember;
                ArticleFragment.notifyJsListener(owner.contentFragment, message);
                break;
            default:
                dialog.dismiss();
                ArticleFragment.notifyJsListener(owner.contentFragment, message);
                break;
        }
    }
}
