/*
 * Wraps a DAO, an entity array and an action code into a function of one argument: invoking it
 * casts the argument to a SQLiteConnection and forwards all three to a static insert or delete
 * helper on ArticleFavoriteDao_Impl.
 */
package com.galmebex.econdailyplus.favorite.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ArticleFavoriteDaoTask implements Function1<Object, Object> {

    public final ArticleFavoriteDao_Impl dao;

    public final ArticleFavoriteNewEntity[] entities;

    // 0 runs the insert, any other value runs the delete
    public final int action;

    public ArticleFavoriteDaoTask(ArticleFavoriteDao_Impl dao, ArticleFavoriteNewEntity[] entities, int action) {
        this.action = action;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the exact value 0 selects the insert; every other code, negative ones included,
        // falls to the delete branch, so a new action needs its own case before the default.
        switch (this.action) {
            case 0:
                return ArticleFavoriteDao_Impl.callInsert(this.dao, this.entities, (SQLiteConnection) obj);
            default:
                return ArticleFavoriteDao_Impl.callDeleteMore(this.dao, this.entities, (SQLiteConnection) obj);
        }
    }
}
