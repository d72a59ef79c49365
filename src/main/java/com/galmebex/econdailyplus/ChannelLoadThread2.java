/*
 * Runs on a background thread to load one category from the channel database into the fragment's
 * subCategoryBean. It then posts a ChannelListUpdater to the given handler, so the loaded data is
 * handled on that handler's thread.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;

import com.galmebex.econdailyplus.room.ChannelDatabase;

public final class ChannelLoadThread2 extends Thread {
    public final MainNewsRecyclerFragment fragment;
    public final Handler handler;

    public ChannelLoadThread2(final MainNewsRecyclerFragment mainNewsRecyclerFragment, final Handler handler) {
        this.fragment = mainNewsRecyclerFragment;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final MainNewsRecyclerFragment fragment = this.fragment;
        // The database read is skipped when the fragment has no context, but the updater below is
        // still posted in either case.
        if (fragment.getContext() != null) {
            fragment.subCategoryBean = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao().loadCategory(Integer.parseInt("122340"));
        }
        final ChannelListUpdater runnable = new ChannelListUpdater(this);
        this.handler.post(runnable);
    }
}
