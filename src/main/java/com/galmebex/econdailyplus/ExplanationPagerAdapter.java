/*
 * Feeds a ViewPager with one JavaScript-enabled WebView page per entry in urls, inflating each
 * page on demand and removing it when the pager destroys it. Each page also exposes a JsBridge2 to
 * its scripts under the name AndroidFunction.
 */
package com.galmebex.econdailyplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import app.pager.PageAdapterBase;

import java.util.ArrayList;

public final class ExplanationPagerAdapter extends PageAdapterBase {
    public MainActivity activity;

    /**
     * Holds only the most recently built page's WebView, because each instantiateItem call
     * overwrites it.
     */
    public WebView webView;
    public MainActivityListener pageListener;
    public ArrayList<String> urls;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // A null list counts as zero pages.
        ArrayList<String> arrayList = this.urls;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.adapter_explanation_vp, viewGroup, false);
        this.webView = (WebView) inflate.findViewById(R.id.explanation_webView);
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        this.webView.setWebViewClient(new WebViewClient());
        // urls must be non-null and hold index i at this point.
        this.webView.loadUrl(this.urls.get(i));
        JsBridge2 jsBridge2 = new JsBridge2(this);
        this.webView.addJavascriptInterface(jsBridge2, "AndroidFunction");
        ((ViewPager) viewGroup).addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == ((View) obj);
    }
}
