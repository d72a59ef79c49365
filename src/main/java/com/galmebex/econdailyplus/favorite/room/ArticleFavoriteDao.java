package com.galmebex.econdailyplus.favorite.room;

import java.util.List;

import vn.b_2;
import vn.n_2;

/**
 * 文章收藏DAO
 **/
public interface ArticleFavoriteDao {

    n_2<List<ArticleFavoriteNewEntity>> getAll();

    b_2 insert(ArticleFavoriteNewEntity... favoriteNewEntities);

    b_2 insertAll(List<ArticleFavoriteNewEntity> articleFavoriteNewEntity);

    b_2 delete(ArticleFavoriteNewEntity articleFavoriteNewEntity);

    b_2 deleteAll();

    b_2 deleteMore(ArticleFavoriteNewEntity... articleFavoriteNewEntity);

    /**
     * Deletes every row whose cidAid matches any listed value. A null entry matches no row.
     */
    b_2 deleteMoreFromCidAids(List<String> articleFavoriteNewEntityList);

}
