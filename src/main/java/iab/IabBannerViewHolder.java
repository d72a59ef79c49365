/*
 * Holds one recycler row that either shows a configured web page inside the row's container or
 * hides that container, and sends an analytics event for a discount-code click. Every field is
 * public and is filled in by whatever owns the holder. setupWebView reads binding, webEnabledFlag
 * and webUrl, so those must be assigned before it is called.
 */
package iab;

import app.binding.SubscriptionStatusBinding;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.api.model.VipAuthorityResult;
import com.galmebex.econdailyplus.result.SalesRecordData;

import callbacks.PurchaseCallback;

import java.util.List;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ReadArticleState;
import analytics2.SpecialEventParameters;

import kotlin.jvm.internal.Intrinsics;

public final class IabBannerViewHolder extends RecyclerView.ViewHolder {
    public SubscriptionStatusBinding binding;
    public List productList;
    public Fragment fragment;
    public Context context;
    public String webEnabledFlag;
    public String webUrl;
    public String pageUrl;
    public boolean isReadyToShow;
    public VipAuthorityResult vipAuthority;
    public String orderId;
    public SalesRecordData salesRecord;
    public PurchaseCallback adapter;

    public IabBannerViewHolder(View view) {
        super(view);
    }

    /**
     * Shows the container only when webEnabledFlag is exactly "ON" and webUrl is non-null and
     * non-empty; for example, flag "ON" with url "" falls through to hiding it. binding must be
     * set, because both the load step and the hide step read it without a null guard.
     */
    public final void setupWebView() {
        SubscriptionStatusBinding binding = this.binding;
        String flag = this.webEnabledFlag;
        if (flag != null && Intrinsics.areEqual(flag, "ON") && !Intrinsics.areEqual(this.webEnabledFlag, "")) {
            String url = this.webUrl;
            if (url != null && !Intrinsics.areEqual(url, "")) {
                WebView webView;
                WebSettings settings;
                if (binding != null && (webView = binding.webView) != null) {
                    settings = webView.getSettings();
                } else {
                    settings = null;
                }

                if (settings != null) {
                    // 2 is WebSettings.LOAD_NO_CACHE, so the page is fetched from the network each
                    // time instead of from the cache.
                    settings.setCacheMode(2);
                }

                if (settings != null) {
                    settings.setJavaScriptEnabled(true);
                }

                if (settings != null) {
                    // 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE.
                    settings.setMixedContentMode(2);
                }

                if (settings != null) {
                    settings.setDomStorageEnabled(true);
                }

                if (settings != null) {
                    settings.setAllowFileAccess(true);
                }

                if (binding != null) {
                    WebView clientView = binding.webView;
                    if (clientView != null) {
                        clientView.setWebViewClient(new AuthWebViewClient(2));
                    }
                }

                WebView target = binding.webView;
                String loadUrl = this.webUrl;
                // webUrl is read again from the field, so it is checked again even though the
                // guard above already proved it non-null.
                Intrinsics.checkNotNull(loadUrl);
                target.loadUrl(loadUrl);
                binding.container.setVisibility(View.VISIBLE);
                return;
            }
        }

        binding.container.setVisibility(View.GONE);
    }

    /**
     * Reports an order_event click carrying the current orderId. Any exception from building or
     * sending the event is printed and swallowed, so a tracking failure never reaches the caller.
     */
    public final void trackDiscountCodeClick() {
        Context context = this.context;

        try {
            SpecialEventParameters params = new SpecialEventParameters(null, "輸入折扣碼", null, null, null, null, null, null, null, null, null, null, 8189);
            EventCategory homeEvent = EventCategory.home_event;
            String orderId = this.orderId;
            EventSource appOther = EventSource.app_other;
            ReadArticleState state = ReadArticleState.INSTANCE;
            AppAnalytics.sendEvent(context, "click_item", "order_event", orderId, AppAnalytics.buildTrackingPathWithParent(appOther, state, null), "app_other", AppAnalytics.getSubTypeLabel(state), null, null, params, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
