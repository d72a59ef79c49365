package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler of an article page or an ad row; kind tells which owner it serves
 * (1 the article reader's underlay page change, 3 an ad row, 4 and 5 the older article page and
 * its pager). The messages go to the owner's own code, so the handler holds only the owner.
 */
public final class yt1 extends Handler {
    public final int kind;
    public final Object owner;

    public yt1(int kind, Object owner) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.owner = owner;
    }
}
