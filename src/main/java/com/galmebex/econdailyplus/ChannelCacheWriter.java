package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.room.DaoWriteRun;
import androidx.room.util.DBUtil;

import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.ChannelDatabase;

/**
 * Stores a channel feed's category in Room: kind 24 of androidx.activity.d_2, moved here unchanged
 * since that merged class can't compile whole.
 */
public final class ChannelCacheWriter implements Runnable {
    public final Object payload;

    public ChannelCacheWriter(ChannelsDataResult channelsDataResult) {
        this.payload = channelsDataResult;
    }

    @Override
    public final void run() {
        ChannelsDataResult channelsDataResult = (ChannelsDataResult) this.payload;
        int noViewType = MainNewsRecyclerFragment.NO_VIEW_TYPE;
        CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
        ChannelsDataResult.CategoryBean category = channelsDataResult.getCategory();
        CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
        // Stores the category inside a database transaction.
        DBUtil.performBlocking(categoryDaoImpl.database, false, true, new DaoWriteRun(categoryDaoImpl, 5, category));
    }
}
