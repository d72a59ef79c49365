/*
 * Looks up a single article by id and shows it in the article webview. onResult submits the id to
 * the PointRequest it receives. The JSON answer reaches showMessage, which passes the first
 * category item to ArticleFragment.applySearchResult; an empty list, or a refresh call, shows
 * loadingLayout, hides the webview and stops the progress bar.
 */
package app.article;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.result.SearchDataResult;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import request.PointRequest;
import listener.ViewListener;
import result.ResultData;

/**
 * Requests the article by id and shows it, or shows the empty layout when
 * nothing is found or the request fails.
 */
public final class SearchResultCallback implements ViewListener {

    public final ArticleFragment  fragment;
    public final ProgressBar      progressBar;
    public final RelativeLayout   loadingLayout;
    public final MyCustomWebview  webView;
    public final String           articleId;

    public SearchResultCallback(int inset,
                         ProgressBar progressBar,
                         RelativeLayout loadingLayout,
                         MyCustomWebview webView,
                         ArticleFragment fragment,
                         String articleId) {
        this.fragment    = fragment;
        this.progressBar = progressBar;
        this.loadingLayout = loadingLayout;
        this.webView     = webView;
        this.articleId   = articleId;
    }

    @Override
    public void onResult(ResultData resultData) {
        PointRequest pr  = (PointRequest) resultData;
        // articleId must be a plain integer string; otherwise parseInt throws
        // NumberFormatException before anything is submitted.
        pr.submit(Integer.parseInt(articleId), "id");
    }

    @Override
    public void showMessage(String json) {
        SearchDataResult data = SearchDataResult.getSearchDataFromJson(json);
        // Only the first item is used; with three items, item 0 is shown and the other two are
        // ignored.
        if (data.getCategory().getItem().size() != 0) {
            ArticleFragment.applySearchResult(
                    fragment,
                    (SearchDataResult.CategoryBean.ItemBean)
                            data.getCategory().getItem().get(0),
                    progressBar, loadingLayout, webView);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // The pending 10002 message is removed only while the progress bar is still visible,
            // so if the bar is already hidden a queued message stays.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                fragment.handler.removeMessages(10002);
            }
        }
        // The toast is cancelled on both the found path and the empty path.
        ToastHelper.cancel();
    }

    @Override
    public void refresh() {
        // Same handling as the empty-result branch in showMessage; keep the two in step when
        // changing either.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            fragment.handler.removeMessages(10002);
        }
        ToastHelper.cancel();
    }
}
