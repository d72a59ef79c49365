package com.galmebex.econdailyplus.room;

import androidx.room.o0_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.fd_2;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

public final class CategoryDao_Impl implements CategoryDao {

    public final o0_2 database;

    public final NewHomeCategoryInsertAdapter newHomeCategoryInsertAdapter;

    public final ChannelCategoryInsertAdapter channelCategoryInsertAdapter;

    public CategoryDao_Impl(final ChannelDatabase db) {
        this.database = db;
        this.newHomeCategoryInsertAdapter =
                new NewHomeCategoryInsertAdapter();
        this.channelCategoryInsertAdapter =
                new ChannelCategoryInsertAdapter();
    }

    /**
     * Query type 0 selects NewHomeDataResultTable. Returns null when no row has this code.
     */
    public final NewHomeDataResult.CategoryBean loadCategory(final int code) {
        final CategoryQueryCallable callable = new CategoryQueryCallable(this, code, 0);

        return (NewHomeDataResult.CategoryBean) fd_2.c(
                this.database,
                true,
                false,
                callable
        );
    }
}
