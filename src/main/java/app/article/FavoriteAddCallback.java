/*
 * Reacts to the result of an add-to-favorite request by reading and flipping the ArticleFragment's
 * favorited flag. A "1003" result inverts the flag and shows a prompt with the limit message; any
 * other result shows the normal favorite toast; an error shows the error toast and then inverts
 * the flag.
 */
package app.article;

import android.content.Context;

import app.handlers.ActionClickListener;
import app.handlers.DialogButtonListener;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteRepository;

/**
 * Callback for the add-to-favorite request. Result code "1003" means the
 * favorite limit was reached.
 */
public final class FavoriteAddCallback implements ArticleFavoriteRepository.CallBack {
    public final ArticleFragment fragment;

    public FavoriteAddCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String code) {
        final ArticleFragment self = this.fragment;
        // code must not be null, because equals is called on it.
        if (code.equals("1003")) {
            // revert
            self.favorited = !self.favorited;
            String msg;
            // If the string resource is unavailable, the built-in text is used instead. Without a
            // context no dialog is shown.
            Context ctx = self.getContext();
            if (ctx != null && ctx.getResources() != null) {
                msg = ctx.getResources().getString(R.string.favorite_limit_hint);
            } else {
                msg = "\u62B1\u6B49\uFF01\u60A8\u6536\u85CF\u7684\u65B0\u805E\u5DF2\u8D85\u904E 100 \u5247\u4E0A\u9650\uFF0C\u82E5\u8981\u7E7C\u7E8C\u65B0\u589E\uFF0C\u8ACB\u5148\u81F3\u6536\u85CF\u5217\u8868\u522A\u9664\u90E8\u4EFD\u5167\u5BB9\u3002";
            }
            // The flag is already inverted when this returns, so a missing context still leaves
            // favorited reverted but shows no prompt.
            if (ctx == null) {
                return;
            }
            androidx.appcompat.app.i builder = new androidx.appcompat.app.i(ctx);
            androidx.appcompat.app.e_2 params = (androidx.appcompat.app.e_2) builder.c;
            params.f = msg;
            // The first listener is ActionClickListener 4 bound to the fragment; the second is
            // DialogButtonListener 20.
            builder.j("\u78BA\u5B9A", new ActionClickListener(4, self));
            builder.g("\u7A0D\u5F8C\u518D\u8AAA", new DialogButtonListener(20));
            builder.m();
        } else {
            ArticleFragment.showFavoriteToast(self, self.favorited, false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        final ArticleFragment self = this.fragment;
        // The toast gets favorited before it is inverted; swapping these two lines would change
        // the value it reports.
        ArticleFragment.showFavoriteToast(self, self.favorited, true);
        self.favorited = !self.favorited;
    }
}
