/*
 * Receives the result of a remove-from-favorites request, which FavoriteToggle.onFavoriteClick
 * sends after flipping isFavorite to false. Any completed result, with no code check, redraws the
 * icon and shows the cancel toast for that false state. An error shows the error toast and flips
 * isFavorite back to true.
 */
package app.audio.player;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

public final class FavoriteRemoveCallback implements ArticleFavoriteRepository.CallBack {
    public final FavoriteToggle itemRef;

    public FavoriteRemoveCallback(FavoriteToggle favoriteToggle) {
        this.itemRef = favoriteToggle;
    }

    @Override
    public final void onComplete(String str) {
        FavoriteToggle favoriteToggle = this.itemRef;
        try {
            favoriteToggle.updateIcon(favoriteToggle.isFavorite.booleanValue());
            FavoriteToggle.showResultToast(favoriteToggle, favoriteToggle.isFavorite.booleanValue(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable th) {
        FavoriteToggle favoriteToggle = this.itemRef;
        try {
            FavoriteToggle.showResultToast(favoriteToggle, favoriteToggle.isFavorite.booleanValue(), true);
            favoriteToggle.isFavorite = Boolean.valueOf(true ^ favoriteToggle.isFavorite.booleanValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
