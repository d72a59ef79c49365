/*
 * Runnable that fills the owner's fragment from its channel data. With no data it shows
 * MainActivity's empty layout and stops; otherwise it turns the data into news items, hands them
 * to setupAdapter and only then hides the empty layout.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.helper.NewsItemHelper;
import com.galmebex.econdailyplus.result.ChannelsDataResult;

import java.util.List;

public final class ChannelNewsUpdater implements Runnable {

    public final CategoryLoaderThread owner;

    public ChannelNewsUpdater(CategoryLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChannelsDataResult.CategoryBean data = owner.fragment.subCategoryBeanFromXml;
        if (data == null) {
            MainActivity.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        // build the news items from the channel data and show them
        List<NewsItem> items = NewsItemHelper.getNewsItemListFromChannelsData(data);
        owner.fragment.setupAdapter(items);
        MainActivity.emptyLayout.setVisibility(View.GONE);
    }
}
