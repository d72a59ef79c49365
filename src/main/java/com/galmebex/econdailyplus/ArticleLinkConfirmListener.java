package com.galmebex.econdailyplus;

import android.content.DialogInterface;

/**
 * The article link dialog's confirm: the ArticleWebViewClient action of dialog.DialogClickListener,
 * moved here since that merged class can't compile whole. The argument is passed on to the
 * article page's JS listener.
 */
public final class ArticleLinkConfirmListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final Object argument;

    public ArticleLinkConfirmListener(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Boolean webViewClientFlag = MainActivity.isMember;
                ArticleFragment.notifyJsListener((ArticleFragment) ((ArticleWebViewClient) target).owner, (String) argument);
    }
}
