/*
 * Reports the result of a remove-from-favorite request: any completion code shows the normal toast
 * for the current favorited value, and an error shows the error toast and then inverts favorited.
 */
package app.article;

import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

/**
 * Callback for the remove-from-favorite request.
 */
public final class FavoriteRemoveCallback implements ArticleFavoriteRepository.CallBack {

    public final ArticleFragment fragment;

    public FavoriteRemoveCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String ignoredCode) {
        final ArticleFragment self = this.fragment;
        ArticleFragment.showFavoriteToast(self, self.favorited, false);
    }

    @Override
    public void onError(Throwable throwable) {
        final ArticleFragment self = this.fragment;
        ArticleFragment.showFavoriteToast(self, self.favorited, true);
        self.favorited = !self.favorited;
    }
}
