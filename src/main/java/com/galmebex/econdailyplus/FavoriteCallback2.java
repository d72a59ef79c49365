/*
 * A callback for an ArticleFavoriteRepository save of one article, bound to the list row that
 * started it. On success it redraws the row's favorite icon from the holder's isFavorite flag and
 * shows the save or cancel toast. On error it shows the error toast and flips isFavorite back.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;

public final class FavoriteCallback2 implements ArticleFavoriteRepository.CallBack {
    public final NewsItemViewHolder holder;
    public final ArticleFavoriteNewEntity article;

    public FavoriteCallback2(NewsItemViewHolder holder, ArticleFavoriteNewEntity article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public final void onComplete(String result) {
        // isFavorite is read from the holder when the save completes, so the icon follows the
        // flag's value at that moment.
        boolean isFavorite = this.holder.isFavorite;
        this.holder.updateFavoriteIcon(String.valueOf(this.article.getArticleId()), isFavorite);
        NewsItemViewHolder.showFavoriteToast(this.holder, this.holder.isFavorite, false);
    }

    @Override
    public final void onError(Throwable error) {
        // The flag is passed, but hasError is true, so the error toast is shown whatever the
        // flag's value.
        NewsItemViewHolder.showFavoriteToast(this.holder, this.holder.isFavorite, true);
        // Revert the optimistic toggle since saving failed
        this.holder.isFavorite = this.holder.isFavorite ^ true;
    }
}
