/*
 * Receives callbacks from the favorites page shown in flFavoriteContentPage. On close, it rebuilds
 * the main tabs only if the favorites repository reports changed data. When the page's exit
 * animation ends, it restores the floating menu and hides the container.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;
import com.galmebex.econdailyplus.favorite.view.ArticleFavoriteFragment;

public final class FavoriteContentPageCaller implements ArticleFavoriteFragment.ContentPageCaller
{
    public final MainActivity activity;

    public FavoriteContentPageCaller(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClose() {
        if (ArticleFavoriteRepository.getInstance(activity).isIsDataChange()) {
            // The flag is cleared before rebuilding so that a later close with no new changes does
            // not rebuild the tabs again.
            ArticleFavoriteRepository.getInstance(activity).setIsDataChange(false);
            activity.initMainTabs();
        }
    }

    @Override
    public final void onContentPageAnimEnd() {
        // Runs after the exit animation so the container is hidden only once the page has finished
        // sliding out.
        activity.fabMenu.setVisibility(View.VISIBLE);
        MainActivity.instance.findViewById(R.id.flFavoriteContentPage).setVisibility(View.GONE);
    }
}
