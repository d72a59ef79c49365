/*
 * Runnable that fills the channel list of the fragment reached through its ChannelLoadThread, or
 * shows MainActivity's shared static empty layout when that fragment has no category data.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import com.galmebex.econdailyplus.helper.NewChannelItemHelper;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

public final class ChannelLoadTask implements Runnable {
    public final ChannelLoadThread loadThread;

    public ChannelLoadTask(ChannelLoadThread channelLoadThread) {
        this.loadThread = channelLoadThread;
    }

    @Override
    public final void run() {
        NewHomeDataResult.CategoryBean categoryBean = this.loadThread.fragment.categoryBean;
        // A null categoryBean means nothing was loaded, so the empty layout is shown and no list
        // is built.
        if (categoryBean == null) {
            MainActivity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.loadThread.fragment.buildChannelList(NewChannelItemHelper.getChannelItemListFromNewHomeData(categoryBean));
        MainActivity.emptyLayout.setVisibility(View.GONE);
    }
}
