/*
 * Declares the favorites storage operations: a stream of all saved entities, plus insert and
 * delete calls that each return a Completable.
 */
package com.galmebex.econdailyplus.favorite.room;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * 文章收藏DAO
 **/
public interface ArticleFavoriteDao {

    Observable<List<ArticleFavoriteNewEntity>> getAll();

    Completable insert(ArticleFavoriteNewEntity... favoriteNewEntities);

    Completable insertAll(List<ArticleFavoriteNewEntity> articleFavoriteNewEntity);

    Completable delete(ArticleFavoriteNewEntity articleFavoriteNewEntity);

    Completable deleteAll();

    Completable deleteMore(ArticleFavoriteNewEntity... articleFavoriteNewEntity);

    /**
     * Takes cidAid strings rather than entities and removes each row whose cidAid appears in the
     * list.
     */
    Completable deleteMoreFromCidAids(List<String> articleFavoriteNewEntityList);

}
