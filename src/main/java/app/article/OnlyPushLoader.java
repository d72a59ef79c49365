/*
 * Starts the push-only data request once a result arrives. The incoming ResultData must be a
 * CallbackDispatcher. It is wrapped with code 12 in a MultiHandler, which is wrapped again in a
 * new CallbackDispatcher with code 4, and that dispatcher is given to the request as its callback.
 * The endpoint's domain and path come from the class constant through ApiHelper.
 */
package app.article;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import callbacks.ResultCallback;
import app.encoding.CallbackDispatcher;
import app.encoding.MultiHandler;
import result.ResultData;

import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.util.MyCustomWebview;

/**
 * Loads the "only push" data feed once a result is delivered.
 */
public final class OnlyPushLoader implements ResultCallback {
    public final ArticleFragment   fragment;
    public final String            url;
    public final ProgressBar       progressBar;
    public final RelativeLayout    loadingLayout;
    public final MyCustomWebview   webView;
    public final int               pushType;

    public OnlyPushLoader(ArticleFragment fragment, String url, ProgressBar progressBar,
                   RelativeLayout loadingLayout, MyCustomWebview webView,
                   int pushType, String extra) {
        this.fragment          = fragment;
        this.url               = url;
        this.progressBar       = progressBar;
        this.loadingLayout     = loadingLayout;
        this.webView           = webView;
        this.pushType          = pushType;
    }

    @Override
    public void onResult(ResultData resultData) {
        // A resultData of any other type makes this cast throw ClassCastException.
        CallbackDispatcher outer  = (CallbackDispatcher) resultData;
        MultiHandler       handler = new MultiHandler(12, outer);
        // The endpoint is split so that Retrofit is set up with the domain as its base and the
        // call receives only the path.
        String domain  = ApiHelper.getUrlDomain(ArticleHelper_url);
        String path    = ApiHelper.getUrlPath(ArticleHelper_url);
        new ApiHelper.Load().initRetrofit(domain)
                .getOnlyPushDataCall(path)
                .enqueue(new CallbackDispatcher(4, handler));
    }

    // endpoint of the push-only data feed
    private static final String ArticleHelper_url =
            "https://news-api.example/v2/datafeed/onlypush";
}
