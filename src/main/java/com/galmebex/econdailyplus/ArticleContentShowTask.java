package com.galmebex.econdailyplus;

import android.view.View;

import com.galmebex.econdailyplus.helper.AppUtils;

/**
 * Shows the loaded article, or the offline view: kind 1 of UiActionRunnable, moved here since
 * that merged class can't compile whole.
 */
public final class ArticleContentShowTask implements Runnable {
    public final Object payload;

    public ArticleContentShowTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
                ArticleCallback callback = (ArticleCallback) payload;
                // When AppUtils.isNetworkConnected returns false only the no-network view changes. Otherwise the
                // spinner, which may be null, is hidden before the no-data view is shown.
                if (!AppUtils.isNetworkConnected(callback.host.getActivity())) {
                    callback.host.errorView.setVisibility(View.VISIBLE);
                } else {
                    View placeholder = callback.host.progressBar;
                    if (placeholder != null) {
                        placeholder.setVisibility(View.GONE);
                    }
                    callback.host.topBar.setVisibility(View.VISIBLE);
                }
    }
}
