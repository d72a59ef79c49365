package com.google.android.gms.internal.ads;

import android.view.View;

import com.galmebex.econdailyplus.ArticleJsBridge;

/**
 * A UI-thread step of the article page; kind 3 (owner: the page's ArticleJsBridge) shows the
 * table-of-contents button once the page reports that its contents list is reached (b), and
 * hides it otherwise.
 */
public final class xr implements Runnable {
    public final Object a;
    public final boolean b;
    public final int kind;

    public xr(Object owner, boolean b, int kind) {
        this.a = owner;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View button = ((ArticleJsBridge) a).contentFragment.bottomBar;
        if (button != null) {
            button.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }
}
