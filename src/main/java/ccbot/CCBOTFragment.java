package ccbot;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.ConfigHelper;

import org.json.JSONObject;

import bot.BotMessageListener;
import news.FeedListener;

/**
 * The chatbot page: a WebView on the page that the app config's "ccbot" entry gives for the
 * arguments' Bundle_Domain, with Bundle_Project, Bundle_Token and Bundle_UserId as its query. The
 * page's messages (window.CCBOT.postMessage(text)) go to the main screen (listener) or to
 * CCBOTActivity (callback), on the main thread.
 */
public class CCBOTFragment extends Fragment {
    public FeedListener listener;
    public BotMessageListener callback;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ccbot, container, false);
        webView = view.findViewById(R.id.ccbot_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "CCBOT");
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        try {
            JSONObject pages = new JSONObject(ConfigHelper.getJsonDataSP(requireContext(), "{}")).optJSONObject("ccbot");
            String page = pages == null ? "" : pages.optString(String.valueOf(args.getString("Bundle_Domain")));
            // Without a page for the domain the view stays blank.
            if (!page.isEmpty()) {
                webView.loadUrl(Uri.parse(page).buildUpon()
                        .appendQueryParameter("project", args.getString("Bundle_Project", ""))
                        .appendQueryParameter("token", args.getString("Bundle_Token", ""))
                        .appendQueryParameter("userId", args.getString("Bundle_UserId", ""))
                        .build().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /** Called by the page, on the WebView's own thread. */
    @JavascriptInterface
    public void postMessage(String message) {
        webView.post(() -> {
            if (listener != null) {
                listener.handleWebMessage(message);
            }
            if (callback != null) {
                callback.onMessage(message);
            }
        });
    }
}
