/*
 * Looks up a home category by running a query callable on the Room database as a blocking call.
 */
package com.galmebex.econdailyplus.room;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

public final class CategoryDao_Impl implements CategoryDao {

    public final RoomDatabase database;

    public final NewHomeCategoryInsertAdapter newHomeCategoryInsertAdapter;

    public final ChannelCategoryInsertAdapter channelCategoryInsertAdapter;

    public CategoryDao_Impl(final ChannelDatabase db) {
        this.database = db;
        this.newHomeCategoryInsertAdapter =
                new NewHomeCategoryInsertAdapter();
        this.channelCategoryInsertAdapter =
                new ChannelCategoryInsertAdapter();
    }

    public final NewHomeDataResult.CategoryBean loadCategory(final int code) {
        // Query type 0 selects NewHomeDataResultTable, which matches the bean type this method
        // returns.
        final CategoryQueryCallable callable = new CategoryQueryCallable(this, code, 0);

        // The two flags ask Room for a read-only connection outside a transaction. The result is
        // null when no row has the code.
        return (NewHomeDataResult.CategoryBean) DBUtil.performBlocking(
                this.database,
                true,
                false,
                callable
        );
    }
}
