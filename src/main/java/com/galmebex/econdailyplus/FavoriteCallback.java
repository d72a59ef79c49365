/*
 * Receives the result of a favorite update for one news item and brings that item's view holder in
 * line with it. The holder's isFavorite is treated as already holding the attempted new state. On
 * the limit code, the state is flipped back and a dialog explains the limit. On an error, the
 * failure toast is shown before the flip back, and on any other result the icon and toast reflect
 * the new state.
 */
package com.galmebex.econdailyplus;

import android.app.AlertDialog;
import android.content.Context;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;

import app.listeners.DismissDialogListener;

public final class FavoriteCallback implements ArticleFavoriteRepository.CallBack {
    public final NewsItemViewHolder favoriteHost;
    public final ArticleFavoriteNewEntity entity;

    public FavoriteCallback(NewsItemViewHolder newsItemViewHolder, ArticleFavoriteNewEntity articleFavoriteNewEntity) {
        this.favoriteHost = newsItemViewHolder;
        this.entity = articleFavoriteNewEntity;
    }

    @Override
    public final void onComplete(String str) {
        NewsItemViewHolder newsItemViewHolder = this.favoriteHost;
        ArticleFavoriteNewEntity articleFavoriteNewEntity = this.entity;
        // "1003": the favorite list has reached its limit
        if (str.equals("1003")) {
            // Undoes the toggle, so the holder matches the stored list that did not accept the
            // article.
            newsItemViewHolder.isFavorite = !newsItemViewHolder.isFavorite;
            Context context = newsItemViewHolder.adapter.context;
            // Uses inline text when no context or resources are available. The positive button
            // passes the view holder on to VipMainScreen2.
            String string = (context == null || context.getResources() == null) ? "抱歉！您收藏的新聞已超過 100 則上限，若要繼續新增，請先至收藏列表刪除部份內容。" : context.getResources().getString(R.string.favorite_limit_hint);
            new AlertDialog.Builder(context).setMessage(string).setPositiveButton("確定", new VipMainScreen2(1, newsItemViewHolder)).setNegativeButton("稍後再說", new DismissDialogListener(0)).show();
            return;
        }
        // The article id is turned into a string to find and redraw the icon for that article.
        newsItemViewHolder.updateFavoriteIcon(String.valueOf(articleFavoriteNewEntity.getArticleId()), newsItemViewHolder.isFavorite);
        NewsItemViewHolder.showFavoriteToast(newsItemViewHolder, newsItemViewHolder.isFavorite, false);
    }

    @Override
    public final void onError(Throwable th) {
        NewsItemViewHolder newsItemViewHolder = this.favoriteHost;
        // The toast gets the attempted state with the error flag set, and only afterwards is
        // isFavorite reverted; swapping these two lines would pass the opposite value to the
        // toast.
        NewsItemViewHolder.showFavoriteToast(newsItemViewHolder, newsItemViewHolder.isFavorite, true);
        newsItemViewHolder.isFavorite = !newsItemViewHolder.isFavorite;
    }
}
