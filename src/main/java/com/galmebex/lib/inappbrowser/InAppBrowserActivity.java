/*
 * open packs the URL, colour mode and BrowserState into an Intent. onCreate reads them back,
 * builds Binding, themes the toolbar, sets up the WebView, calls the onWebViewCreated hook and
 * only then loads the URL. The chrome client drives the progress bar and title. At full progress
 * it calls updateNavigation, which adds the back/forward row to the more menu. Back walks the page
 * history first and otherwise calls close, which reports state 0, sets the result and finishes.
 */
package com.galmebex.lib.inappbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmebex.econdailyplus.R;
import com.galmebex.lib.inappbrowser.ericlib2.androidx.appcompat.widget.SpinnerX;

import java.lang.reflect.Method;

import app.inappbrowser.ui.BrowserState;
import app.inappbrowser.ui.MoreMenuAdapter;
import app.inappbrowser.ui.ToolbarClickListener;

/**
 * The in-app browser: a toolbar (close, title, share, the more menu of MoreMenuAdapter) above a
 * WebView. Subclasses get the WebView in onWebViewCreated and hear its states in
 * onWebViewStateChanged (0: the browser closes). colorMode 1 is the dark toolbar.
 */
public class InAppBrowserActivity extends AppCompatActivity {

    /** The views of the browser's layout. */
    public static final class Binding {
        public final View root;
        public final View toolbar;
        public final ImageView ivClose;
        public final TextView tvTitle;
        public final ImageView ivShare;
        public final SpinnerX spMore;
        public final ProgressBar progressBar;
        public final WebView webView;

        /**
         * Must be built after setContentView, or every lookup returns null.
         */
        Binding(Activity activity) {
            root = activity.findViewById(R.id.rlRootView);
            toolbar = activity.findViewById(R.id.rlToolbar);
            ivClose = activity.findViewById(R.id.ivClose);
            tvTitle = activity.findViewById(R.id.tvTitle);
            ivShare = activity.findViewById(R.id.ivShare);
            spMore = activity.findViewById(R.id.spMore);
            progressBar = activity.findViewById(R.id.pbLoading);
            webView = activity.findViewById(R.id.wvBrowser);
        }
    }

    public Binding binding;
    public BrowserState config;
    public int colorMode;
    public MoreMenuAdapter moreMenuAdapter;

    /**
     * Starts the browser class clazz (this class when null) on url. requestCode Integer.MIN_VALUE
     * asks no result; a result can only be asked from an Activity.
     */
    public static void open(Context context, Class clazz, String url, int colorMode, BrowserState state, int requestCode) {
        Intent intent = new Intent(context, clazz == null ? InAppBrowserActivity.class : clazz);
        intent.putExtra("url", url);
        intent.putExtra("colorMode", colorMode);
        intent.putExtra("config", state);
        // A requestCode with a non-Activity context falls through to startActivity, so no result
        // comes back.
        if (requestCode != Integer.MIN_VALUE && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** Closes the more menu's dropdown (Spinner has no public call for it). */
    public static void hideSpinnerDropDown(InAppBrowserActivity activity) {
        if (activity.binding == null) {
            return;
        }
        try {
            // Spinner's onDetachedFromWindow is called through reflection; any failure is only
            // logged.
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(activity.binding.spMore);
        } catch (Exception e) {
            activity.log("hideSpinnerDropDown(): e = " + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inappbrowser);
        Intent intent = getIntent();
        // A missing extra gives 0, the light toolbar.
        colorMode = intent.getIntExtra("colorMode", 0);
        config = (BrowserState) intent.getSerializableExtra("config");
        // A missing config falls back to a default BrowserState, so later reads of it need no null
        // checks.
        if (config == null) {
            config = new BrowserState();
        }
        binding = new Binding(this);

        boolean dark = colorMode == 1;
        // A set menuIndex is used as the toolbar colour and forces white text. For example,
        // colorMode 0 with no menuIndex gives a white bar and black title.
        binding.toolbar.setBackgroundColor(config.menuIndex != null ? config.menuIndex
                : (dark ? Color.BLACK : Color.WHITE));
        binding.tvTitle.setTextColor(dark || config.menuIndex != null ? Color.WHITE : Color.BLACK);
        if (config.title != null) {
            binding.tvTitle.setText(config.title);
        }
        binding.ivClose.setImageResource(dark ? R.drawable.btn_close_w : R.drawable.btn_close_b);
        binding.ivClose.setOnClickListener(new ToolbarClickListener(this, 0));
        binding.ivShare.setImageResource(dark ? R.drawable.btn_share_w : R.drawable.btn_share_b);
        binding.ivShare.setOnClickListener(new ToolbarClickListener(this, 1));
        binding.ivShare.setVisibility(config.showShareButton ? View.VISIBLE : View.GONE);
        moreMenuAdapter = new MoreMenuAdapter(this);
        binding.spMore.setAdapter(moreMenuAdapter);

        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar.setProgress(progress);
                binding.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                if (progress == 100) {
                    // Checked at full load, when the page history reflects the new page.
                    updateNavigation(view);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given in config takes priority over the page's own title.
                if (config.title == null) {
                    binding.tvTitle.setText(title);
                }
            }
        });
        // The hook runs before loadUrl, so a subclass's settings apply to the first page.
        onWebViewCreated(webView);
        String url = intent.getStringExtra("url");
        if (url != null) {
            // The URL is kept in config; with no URL, nothing loads.
            config.url = url;
            webView.loadUrl(url);
        }
    }

    /** The more menu gets its back/forward row once the page has a history. */
    public void updateNavigation(WebView webView) {
        boolean canGoBack = webView.canGoBack();
        boolean canGoForward = webView.canGoForward();
        // The contains check inserts row 0 at the top only once; nothing here removes it again.
        if ((canGoBack || canGoForward) && !moreMenuAdapter.items.contains(0)) {
            moreMenuAdapter.items.add(0, 0);
        }
        moreMenuAdapter.canGoBack = canGoBack;
        moreMenuAdapter.canGoForward = canGoForward;
        moreMenuAdapter.notifyDataSetChanged();
    }

    /** Hook: the WebView is made, before its first page loads. */
    public void onWebViewCreated(WebView webView) {
    }

    /** Hook: the browser's state; 0 when it closes. */
    public void onWebViewStateChanged(int state) {
    }

    /** Ends the browser with resultCode for its caller. */
    public void close(int resultCode) {
        // Subclasses hear state 0 before the result is set and the activity finishes.
        onWebViewStateChanged(0);
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; RESULT_CANCELED is returned only when there is
        // nowhere to go back to.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            close(Activity.RESULT_CANCELED);
        }
    }

    public void log(String message) {
        Log.d("InAppBrowser", message);
    }
}
