/*
 * Writes the category part of a home-data result into the Room category table, blocking the
 * running thread until the write finishes. The database comes from the application instance, and
 * the DAO is cast to its generated implementation to reach its database. The write runs through
 * DaoWriteRun with code 6 inside a non-read-only transaction. Case 0 and the default branch are
 * identical, so the mode value does not change the outcome.
 */
package com.galmebex.econdailyplus;

import androidx.room.util.DBUtil;
import com.galmebex.econdailyplus.result.NewHomeDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.ChannelDatabase;

public final class CategoryCacheTask implements Runnable {
    public final int mode;
    public final NewHomeDataResult result;

    public CategoryCacheTask(NewHomeDataResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CategoryDao dao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                NewHomeDataResult.CategoryBean categoryBean = this.result.getCategory();

                CategoryDao_Impl impl = (CategoryDao_Impl) dao;
                DBUtil.performBlocking(impl.database, false, true, new com.galmebex.econdailyplus.room.DaoWriteRun(impl, 6, categoryBean));
                break;
            }
            default: {
                CategoryDao dao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                NewHomeDataResult.CategoryBean categoryBean = this.result.getCategory();

                CategoryDao_Impl impl = (CategoryDao_Impl) dao;
                DBUtil.performBlocking(impl.database, false, true, new com.galmebex.econdailyplus.room.DaoWriteRun(impl, 6, categoryBean));
                break;
            }
        }
    }

}
