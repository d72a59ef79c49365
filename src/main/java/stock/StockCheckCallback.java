package stock;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleJsBridge;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer to the article page's check of a stock chart's address (ArticleJsBridge.CheckStockUrl,
 * kind 3): the page's stockUrlChecked(url, ok) learns whether the address answered, to show the chart
 * or leave it out.
 */
public final class StockCheckCallback implements Callback {
    public final ArticleJsBridge bridge;
    public final int kind;
    public final String url;

    public StockCheckCallback(ArticleJsBridge bridge, int kind, String url) {
        this.bridge = bridge;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean ok = response.isSuccessful();
        response.close();
        tellPage(ok);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        tellPage(false);
    }

    private void tellPage(boolean ok) {
        ArticleFragment fragment = this.bridge.contentFragment;
        if (fragment.webView != null) {
            String script = "if (window.stockUrlChecked) stockUrlChecked(" + org.json.JSONObject.quote(this.url) + ", " + ok + ");";
            fragment.webView.post(() -> {
                if (fragment.webView != null) {
                    fragment.webView.evaluateJavascript(script, null);
                }
            });
        }
    }
}
