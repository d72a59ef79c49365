package com.galmebex.econdailyplus.room;

import androidx.sqlite.SQLiteConnection;

import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.NewHomeDataResult;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteDao_Impl;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * A write run on a database connection, picked by kind: 5 stores a channel's category and 6 the
 * home category, each through its insert adapter of CategoryDao_Impl; the favorites' DAO
 * (ArticleFavoriteDao_Impl): 2 deletes by cidAid (dao holds the SQL), 3 inserts a list, 4 deletes
 * one entity, 7 deletes all and 8 reads all.
 */
public final class DaoWriteRun implements Function1<Object, Object> {
    public final int kind;
    public final Object dao;
    public final Object entity;

    public DaoWriteRun(Object dao, int kind, Object entity) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 5:
                ((CategoryDao_Impl) this.dao).channelCategoryInsertAdapter.insert((SQLiteConnection) connection, (ChannelsDataResult.CategoryBean) this.entity);
                return Unit.INSTANCE;
            case 6:
                ((CategoryDao_Impl) this.dao).newHomeCategoryInsertAdapter.insert((SQLiteConnection) connection, (NewHomeDataResult.CategoryBean) this.entity);
                return Unit.INSTANCE;
            case 2:
                return ArticleFavoriteDao_Impl.callDeleteMoreFromCidAids((String) this.dao, (List) this.entity, (SQLiteConnection) connection);
            case 3:
                return ArticleFavoriteDao_Impl.callInsertAll((ArticleFavoriteDao_Impl) this.dao, (List) this.entity, (SQLiteConnection) connection);
            case 4:
                return ArticleFavoriteDao_Impl.callDelete((ArticleFavoriteDao_Impl) this.dao, (ArticleFavoriteNewEntity) this.entity, (SQLiteConnection) connection);
            case 7:
                return ArticleFavoriteDao_Impl.callDeleteAll((SQLiteConnection) connection);
            case 8:
                return ArticleFavoriteDao_Impl.callGetAll((SQLiteConnection) connection);
            default:
                return Unit.INSTANCE;
        }
    }
}
