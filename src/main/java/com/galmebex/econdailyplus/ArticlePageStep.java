package com.galmebex.econdailyplus;

import android.view.View;

/**
 * A UI-thread step of the article page; kind 3 (owner: the page's ArticleJsBridge) shows the
 * table-of-contents button once the page reports that its contents list is reached, and
 * hides it otherwise.
 */
public final class ArticlePageStep implements Runnable {
    public final Object owner;
    public final boolean reached;
    public final int kind;

    public ArticlePageStep(Object owner, boolean reached, int kind) {
        this.owner = owner;
        this.reached = reached;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View button = ((ArticleJsBridge) owner).contentFragment.bottomBar;
        if (button != null) {
            button.setVisibility(reached ? View.VISIBLE : View.GONE);
        }
    }
}
