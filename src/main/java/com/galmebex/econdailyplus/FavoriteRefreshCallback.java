/*
 * Callback for ArticleFavoriteRepository that brings a ContenMainPageFragment in line after a
 * favorite change. On success it refreshes the favorite button and reports the current state. On
 * error it reports a failure and then inverts the fragment's favorite flag.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

/**
 * Updates the favorite state of a ContenMainPageFragment once a favorite
 * repository call has completed or failed.
 */
public final class FavoriteRefreshCallback implements ArticleFavoriteRepository.CallBack {

	public final ContenMainPageFragment fragment;

	public FavoriteRefreshCallback(ContenMainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onComplete(String result) {
		ContenMainPageFragment.updateFavoriteButton(fragment, ContenMainPageFragment.isFavorite(fragment));
		ContenMainPageFragment.notifyFavoriteResult(fragment, ContenMainPageFragment.isFavorite(fragment), false);
	}

	@Override
	public final void onError(Throwable e) {
		ContenMainPageFragment.notifyFavoriteResult(fragment, ContenMainPageFragment.isFavorite(fragment), true);
		// This runs after the failure report, so the notification sees the flag before it is
		// flipped.
		ContenMainPageFragment.setFavorite(fragment, !ContenMainPageFragment.isFavorite(fragment));
	}
}
