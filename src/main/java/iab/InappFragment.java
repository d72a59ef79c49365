/*
 * Builds the in-app purchase page: a banner image, a product list, an HTML info panel and an
 * optional timer page. The constructor stores the server data. onCreateView inflates the binding
 * that every later step reads through getBinding, so onActivityCreated must run after it.
 * onActivityCreated takes the banner and info from the first sales record, builds the shared
 * product adapter with a purchase callback, styles the info web view for the app theme and finally
 * calls setupWebView. showProductForStore reaches the purchase page through the pager held in
 * callback to show one product's details.
 */
package iab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InappGiftBinding;
import callbacks.PurchaseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import android.webkit.WebViewClient;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import java.util.Collections;
import java.util.List;

public final class InappFragment extends Fragment {
    /**
     * Static, so every instance shares it; each onActivityCreated replaces it with that page's
     * adapter.
     */
    public static InappProductAdapter adapter;
    public PurchaseCallback adapterListener;
    /** Holds the pager (IabViewPagerAdapter), the way to the purchase page. */
    public PurchaseCallback callback;
    /**
     * Set in onCreateView; read it through getBinding, which throws while it is still null.
     */
    public InappGiftBinding binding;
    public final String customPageUrl;
    public String time2Url;
    public String timerStatus;
    public final VipAuthorityResult vipAuthority;
    public final List products;
    public final List salesInfos;

    // The one the fragment manager uses when it re-creates the page.
    public InappFragment() {
        // A null authority and empty lists mean no products and no sales record; the empty timer
        // status fails the ON test, so the timer view is hidden.
        this(null, Collections.emptyList(), Collections.emptyList(), "", "", "");
    }

    public InappFragment(VipAuthorityResult vipAuthorityResult, List inappProductArrayList, List inappSalesInfoArrayList, String timerStatus, String time2_url, String custom_page_url) {
        Intrinsics.checkNotNullParameter(inappProductArrayList, "inappProductArrayList");
        Intrinsics.checkNotNullParameter(inappSalesInfoArrayList, "inappSalesInfoArrayList");
        Intrinsics.checkNotNullParameter(timerStatus, "timerStatus");
        Intrinsics.checkNotNullParameter(time2_url, "time2_url");
        Intrinsics.checkNotNullParameter(custom_page_url, "custom_page_url");
        this.vipAuthority = vipAuthorityResult;
        this.products = inappProductArrayList;
        this.salesInfos = inappSalesInfoArrayList;
        this.timerStatus = timerStatus;
        this.time2Url = time2_url;
        this.customPageUrl = custom_page_url;
    }

    public final InappGiftBinding getBinding() {
        InappGiftBinding inappGiftBinding = this.binding;
        if (inappGiftBinding != null) {
            return inappGiftBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        throw null;
    }

    public final void setupWebView() {
        String str;
        String str2 = this.timerStatus;
        // The timer shows only when the status is exactly ON and the URL is non-null and
        // non-empty; for example, a status of OFF or an empty URL hides the view with GONE, so it
        // takes no space.
        if (str2 == null || !Intrinsics.areEqual(str2, "ON") || Intrinsics.areEqual(this.timerStatus, "") || (str = this.time2Url) == null || Intrinsics.areEqual(str, "")) {
            getBinding().timerWebView.setVisibility(View.GONE);
            return;
        }
        WebSettings settings = getBinding().timerWebView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so the timer is fetched fresh on every load; mixed
        // content mode 2 is the compatibility mode.
        settings.setCacheMode(2);
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(2);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // Type 0 means HTTP auth challenges from the timer page are answered with the client's
        // fixed credentials.
        getBinding().timerWebView.setWebViewClient(new AuthWebViewClient(0));
        getBinding().timerWebView.loadUrl(this.time2Url);
        getBinding().timerWebView.setVisibility(View.VISIBLE);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        String str;
        InappProductAdapter inappProductAdapter;
        super.onActivityCreated(savedInstanceState);
        List list = this.salesInfos;
        // Default banner, kept when the first sales record is missing or its banner is empty.
        str = "https://media.example/upf/2020_vip/bd/header_banner20210721_m.jpg";
        // Held in a Ref so the click listener made below reads the link chosen here; it stays
        // empty when the record has no link.
        Ref.ObjectRef bannerUrlRef = new Ref.ObjectRef();
        bannerUrlRef.element = "";
        // An empty sales list makes get(0) throw; the catch leaves the defaults in place.
        try {
            if (!Intrinsics.areEqual(((ServerIABDataResult.SalesInfo) list.get(0)).getBanner(), "")) {
                str = ((ServerIABDataResult.SalesInfo) list.get(0)).getBanner();
            }
            if (!Intrinsics.areEqual(((ServerIABDataResult.SalesInfo) list.get(0)).getBanner_url(), "") && ((ServerIABDataResult.SalesInfo) list.get(0)).getBanner_url() != null) {
                bannerUrlRef.element = ((ServerIABDataResult.SalesInfo) list.get(0)).getBanner_url();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = getContext();
        if (context != null) {
            // Case-sensitive: a name ending in .gif is not loaded into the top image, though the
            // click listener is still set.
            if (!StringsKt.endsWith(str, ".gif", false)) {
                com.bumptech.glide.Glide.with(context).load(str).into(getBinding().topImage);
            }
            getBinding().topImage.setOnClickListener(new PurchaseClickListener(bannerUrlRef, 2, this));
        }
        Context context2 = getContext();
        if (context2 != null) {
            // The refresh callback given here returns Unit and does nothing else, so a bought
            // product only restyles its own row.
            inappProductAdapter = new InappProductAdapter(context2, getActivity(), this.vipAuthority, this.products, this.customPageUrl, owned -> kotlin.Unit.INSTANCE);
        } else {
            inappProductAdapter = null;
        }
        // Throws when the fragment is detached, since no context means no adapter.
        Intrinsics.checkNotNull(inappProductAdapter);
        adapter = inappProductAdapter;
        if (getContext() != null) {
            InappProductAdapter inappProductAdapter2 = adapter;
            if (inappProductAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            inappProductAdapter2.listener = new PurchaseCallback(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            getBinding().recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView = getBinding().recyclerView;
            InappProductAdapter inappProductAdapter3 = adapter;
            if (inappProductAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView.setAdapter(inappProductAdapter3);
        }
        // Theme mode 2002 forces dark on and 2001 forces it off; any other value, or a WebView
        // without the feature, keeps the default.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (MainActivity.themeMode == 2002) {
                WebSettingsCompat.setForceDark(getBinding().topWebView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            if (MainActivity.themeMode == 2001) {
                WebSettingsCompat.setForceDark(getBinding().topWebView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
        }
        getBinding().topWebView.getSettings().setJavaScriptEnabled(true);
        getBinding().topWebView.setWebViewClient(new WebViewClient());
        try {
            str = ((ServerIABDataResult.SalesInfo) list.get(0)).getInfo();
            if (str != null) {
                // The sales info is an HTML fragment wrapped in a full page; the asset base URL
                // lets the page load its stylesheet from the app's assets. A null info loads
                // nothing.
                getBinding().topWebView.loadDataWithBaseURL("file:///android_asset/", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1.0\"/><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/economy.css\"></head><body>" + str + "</body></html>", "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, after binding and adapter setup, and either hides or loads the timer view.
        setupWebView();
    }

    /**
     * Shows a course's detail (name and description) in the purchase page's gift dialog, reached
     * through the pager that holds this page.
     */
    public final void showProductForStore(String storeId) {
        // Returns quietly when the pager or its data adapter is not yet set.
        if (this.callback == null || ((IabViewPagerAdapter) this.callback.target).dataAdapter == null) {
            return;
        }
        IabFragment fragment = (IabFragment) ((IabViewPagerAdapter) this.callback.target).dataAdapter.target;
        ServerIABDataResult.Product product = null;
        // Scans the purchase page's static product list without stopping, so when several products
        // share the store id the last one wins; no match leaves the dialog unchanged.
        for (ServerIABDataResult.Product candidate : (List<ServerIABDataResult.Product>) IabFragment.inappProductList) {
            if (candidate.getStore_id().equals(storeId)) {
                product = candidate;
            }
        }
        if (product != null) {
            fragment.dataBinding.inappProductNameView.setText(product.getProduct_name());
            fragment.dataBinding.productIntroView.setText(product.getProject_desc());
            fragment.dataBinding.giftMainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        InappGiftBinding inappGiftBindingInflate = InappGiftBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inappGiftBindingInflate, "inflate(...)");
        // Stored before returning so getBinding works in onActivityCreated.
        this.binding = inappGiftBindingInflate;
        return getBinding().getRoot();
    }

}
