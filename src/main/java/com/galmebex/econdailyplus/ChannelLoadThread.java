/*
 * A background thread that loads category 1001 from the Room channel database into the fragment's
 * categoryBean. It then posts a ChannelLoadTask to the handler, so the follow-up runs on that
 * handler's thread after the load.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;

import com.galmebex.econdailyplus.room.ChannelDatabase;

public final class ChannelLoadThread extends Thread {
    public final MainNewsRecyclerFragment fragment;
    public final Handler handler;

    public ChannelLoadThread(MainNewsRecyclerFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // With no context the load is skipped, but the task is still posted and sees whatever
        // categoryBean already held.
        if (this.fragment.getContext() != null) {
            ChannelDatabase database = ChannelDatabase.getDatabase(MyApplication.getInstance());
            // Parses to the int 1001, the id passed to loadCategory.
            int categoryId = Integer.parseInt("1001");
            fragment.categoryBean = database.categoryDao().loadCategory(categoryId);
        }

        handler.post(new ChannelLoadTask(this));
    }
}
