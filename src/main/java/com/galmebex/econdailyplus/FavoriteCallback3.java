/*
 * Receives the result of a favorite toggle request and reacts through ContenMainPageFragment's
 * static helpers. Result 1003 inverts the fragment's favorite flag and shows the limit hint. Any
 * other result refreshes the button and shows a toast without the error flag. An error shows the
 * error toast and then inverts the flag.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

public final class FavoriteCallback3 implements ArticleFavoriteRepository.CallBack {
    public final ContenMainPageFragment fragment;


    public FavoriteCallback3(ContenMainPageFragment contenMainPageFragment) {
        this.fragment = contenMainPageFragment;
    }

    @Override
    public final void onComplete(final String s) {
        // s must not be null, because equals is called on it directly.
        if (s.equals("1003")) {
            ContenMainPageFragment.setIsFavorite(this.fragment, !ContenMainPageFragment.isFavorite(this.fragment));
            ContenMainPageFragment.callHintFavoriteLimit(this.fragment);
            return;
        }
        ContenMainPageFragment fragment = this.fragment;
        ContenMainPageFragment.callChangeFavoriteBtnUi(fragment, ContenMainPageFragment.isFavorite(fragment));
        ContenMainPageFragment fragment2 = this.fragment;
        ContenMainPageFragment.callShowFavoriteToast(fragment2, ContenMainPageFragment.isFavorite(fragment2), false);
    }

    @Override
    public final void onError(Throwable th) {
        // The toast receives the flag as it stood before the inversion on the next line.
        ContenMainPageFragment fragment = this.fragment;
        ContenMainPageFragment.callShowFavoriteToast(fragment, ContenMainPageFragment.isFavorite(fragment), true);
        ContenMainPageFragment.setIsFavorite(this.fragment, !ContenMainPageFragment.isFavorite(this.fragment));
    }
}
