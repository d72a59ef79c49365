/*
 * Loads a fragment's cached category from Room with blocking queries and stores it on one of three
 * fields, chosen by channelCode. Code "1001" fills categoryBean and "122340" fills
 * subCategoryBean. Any other non-empty code is parsed as an int, and its query result goes to
 * subCategoryBeanFromXml. Nothing is read when the code is null or empty or the fragment has no
 * context.
 */
package com.galmebex.econdailyplus;

import androidx.room.util.DBUtil;

import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.CategoryQueryCallable;
import com.galmebex.econdailyplus.room.ChannelDatabase;

/**
 * Reads a channel's cached category from Room into its fragment (first paint): kind 23 of
 * androidx.activity.d_2, moved here unchanged since that merged class can't compile whole.
 */
public final class ChannelCacheReader implements Runnable {
    /**
     * Held as Object and cast back in run; the constructor only ever stores a
     * MainNewsRecyclerFragment here.
     */
    public final Object payload;

    public ChannelCacheReader(MainNewsRecyclerFragment fragment) {
        this.payload = fragment;
    }

    @Override
    public final void run() {
        MainNewsRecyclerFragment mainNewsRecyclerFragment = (MainNewsRecyclerFragment) this.payload;
        String channelCode = mainNewsRecyclerFragment.channelCode;
        // The getContext check skips database work once the fragment is detached.
        if (channelCode != null && !channelCode.equals("") && mainNewsRecyclerFragment.channelCode.equals("1001") && mainNewsRecyclerFragment.getContext() != null) {
            CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
            int channelId = Integer.parseInt("1001");
            mainNewsRecyclerFragment.categoryBean = ((CategoryDao_Impl) categoryDao).loadCategory(channelId);
        } else {
            channelCode = mainNewsRecyclerFragment.channelCode;
            if (channelCode != null && !channelCode.equals("") && mainNewsRecyclerFragment.channelCode.equals("122340") && mainNewsRecyclerFragment.getContext() != null) {
                CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                int channelId = Integer.parseInt("122340");
                mainNewsRecyclerFragment.subCategoryBean = ((CategoryDao_Impl) categoryDao).loadCategory(channelId);
            } else {
                channelCode = mainNewsRecyclerFragment.channelCode;
                if (channelCode != null && !channelCode.equals("") && mainNewsRecyclerFragment.getContext() != null) {
                    CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                    // Integer.parseInt throws NumberFormatException for a non-numeric code such as
                    // "abc", and run does not catch it.
                    int channelId = Integer.parseInt(mainNewsRecyclerFragment.channelCode);
                    CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
                    // performBlocking runs the callable on the calling thread, marked read-only
                    // and outside a transaction.
                    mainNewsRecyclerFragment.subCategoryBeanFromXml = (ChannelsDataResult.CategoryBean) DBUtil.performBlocking(categoryDaoImpl.database, true, false,
                            new CategoryQueryCallable(categoryDaoImpl, channelId, 1));
                }
            }
        }
    }
}
