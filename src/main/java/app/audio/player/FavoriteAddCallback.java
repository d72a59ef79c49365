/*
 * Receives the result of an add-to-favorites request from FavoriteToggle.onFavoriteClick, which
 * flipped isFavorite to true before sending it. A "1003" result undoes that flip and shows the
 * limit dialog. Any other result draws the icon and shows the toast for the flipped state. An
 * error shows the error toast and undoes the flip.
 */
package app.audio.player;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

public final class FavoriteAddCallback implements ArticleFavoriteRepository.CallBack {
    public final FavoriteToggle itemRef;

    public FavoriteAddCallback(FavoriteToggle favoriteToggle) {
        this.itemRef = favoriteToggle;
    }

    @Override
    public final void onComplete(String str) {
        boolean equals;
        try {
            // A null result throws here, and the method returns without touching the toggle.
            equals = str.equals("1003");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        FavoriteToggle favoriteToggle = this.itemRef;
        try {
            if (equals) {
                favoriteToggle.isFavorite = Boolean.valueOf(!favoriteToggle.isFavorite.booleanValue());
                FavoriteToggle.showLimitDialog(favoriteToggle);
                return;
            }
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
            // The error toast ignores the state argument, so it does not matter that it runs
            // before the revert. The icon is not redrawn here, so it still shows the stored state
            // drawn by loadFavoriteState, and the revert makes isFavorite match it again.
            FavoriteToggle.showResultToast(favoriteToggle, favoriteToggle.isFavorite.booleanValue(), true);
            favoriteToggle.isFavorite = Boolean.valueOf(true ^ favoriteToggle.isFavorite.booleanValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
