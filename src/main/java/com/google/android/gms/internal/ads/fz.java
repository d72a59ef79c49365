package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.galmebex.econdailyplus.MainNewsRecyclerFragment;
import com.galmebex.econdailyplus.ForYouListShowTask;

/**
 * Loads the "for you" channel offline: once started, it hands the fragment (c) to the main thread
 * (ForYouListShowTask, UiActionRunnable's kind 12), which shows the stored "for you" list or the empty view.
 */
public final class fz extends Thread {
    public final Object c;

    public fz(MainNewsRecyclerFragment fragment) {
        this.c = fragment;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new ForYouListShowTask(this));
    }
}
