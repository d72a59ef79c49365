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
import app.core.SignerAdapter;
import app.author.ClickHandler;
import bs.s_2;
import mp.m_2;
import mp.x_2;

import com.google.android.gms.internal.ads.ns0;
import com.google.android.gms.internal.mlkit_vision_face_bundled.jc;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import java.util.List;

public final class InappFragment extends Fragment {
    public static InappProductAdapter adapter;
    public SignerAdapter adapterListener;
    public InappGiftBinding binding;
    public final String customPageUrl;
    public String time2Url;
    public String timerStatus;
    public final VipAuthorityResult vipAuthority;
    public final List products;
    public final List salesInfos;

    public InappFragment(VipAuthorityResult vipAuthorityResult, List inappProductArrayList, List inappSalesInfoArrayList, String timerStatus, String time2_url, String custom_page_url) {
        m_2.f(inappProductArrayList, "inappProductArrayList");
        m_2.f(inappSalesInfoArrayList, "inappSalesInfoArrayList");
        m_2.f(timerStatus, "timerStatus");
        m_2.f(time2_url, "time2_url");
        m_2.f(custom_page_url, "custom_page_url");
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
        m_2.l("dataBinding");
        throw null;
    }

    public final void setupWebView() {
        String str;
        String str2 = this.timerStatus;
        if (str2 == null || !m_2.a(str2, "ON") || m_2.a(this.timerStatus, "") || (str = this.time2Url) == null || m_2.a(str, "")) {
            getBinding().timerWebView.setVisibility(8);
            return;
        }
        WebSettings settings = getBinding().timerWebView.getSettings();
        m_2.e(settings, "getSettings(...)");
        settings.setCacheMode(2);
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(2);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        getBinding().timerWebView.setWebViewClient(new AuthWebViewClient(0));
        getBinding().timerWebView.loadUrl(this.time2Url);
        getBinding().timerWebView.setVisibility(0);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        String str;
        InappProductAdapter inappProductAdapter;
        super.onActivityCreated(savedInstanceState);
        List list = this.salesInfos;
        str = "https://media.example/upf/2020_vip/bd/header_banner20210721_m.jpg";
        x_2 bannerUrlRef = new x_2();
        bannerUrlRef.a = "";
        try {
            if (!m_2.a(((ServerIABDataResult.SalesInfo) list.get(0)).getBanner(), "")) {
                str = ((ServerIABDataResult.SalesInfo) list.get(0)).getBanner();
            }
            if (!m_2.a(((ServerIABDataResult.SalesInfo) list.get(0)).getBanner_url(), "") && ((ServerIABDataResult.SalesInfo) list.get(0)).getBanner_url() != null) {
                bannerUrlRef.a = ((ServerIABDataResult.SalesInfo) list.get(0)).getBanner_url();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = getContext();
        if (context != null) {
            if (!s_2.g(str, ".gif", false)) {
                com.bumptech.glide.c_2.b(context).c(context).n(str).D(getBinding().topImage);
            }
            getBinding().topImage.setOnClickListener(new ClickHandler(bannerUrlRef, 2, this));
        }
        Context context2 = getContext();
        if (context2 != null) {
            inappProductAdapter = new InappProductAdapter(context2, getActivity(), this.vipAuthority, this.products, this.customPageUrl, new androidx.room.a0_2(12, this));
        } else {
            inappProductAdapter = null;
        }
        m_2.c(inappProductAdapter);
        adapter = inappProductAdapter;
        if (getContext() != null) {
            InappProductAdapter inappProductAdapter2 = adapter;
            if (inappProductAdapter2 == null) {
                m_2.l("adapter");
                throw null;
            }
            inappProductAdapter2.listener = new SignerAdapter(this);
            getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            linearLayoutManager.r1(1);
            getBinding().recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView = getBinding().recyclerView;
            InappProductAdapter inappProductAdapter3 = adapter;
            if (inappProductAdapter3 == null) {
                m_2.l("adapter");
                throw null;
            }
            recyclerView.setAdapter(inappProductAdapter3);
        }
        if (jc.a("FORCE_DARK")) {
            if (MainActivity.themeMode == 2002) {
                d3.b_2.a(getBinding().topWebView.getSettings(), 2);
            }
            if (MainActivity.themeMode == 2001) {
                d3.b_2.a(getBinding().topWebView.getSettings(), 0);
            }
        }
        getBinding().topWebView.getSettings().setJavaScriptEnabled(true);
        getBinding().topWebView.setWebViewClient(new ns0(6, this));
        try {
            str = ((ServerIABDataResult.SalesInfo) list.get(0)).getInfo();
            if (str != null) {
                getBinding().topWebView.loadDataWithBaseURL("file:///android_asset/", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, minimum-scale=1, maximum-scale=1.0\"/><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/economy.css\"></head><body>" + str + "</body></html>", "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupWebView();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_2.f(inflater, "inflater");
        InappGiftBinding inappGiftBindingInflate = InappGiftBinding.inflate(inflater, container, false);
        m_2.e(inappGiftBindingInflate, "inflate(...)");
        this.binding = inappGiftBindingInflate;
        return getBinding().getRoot();
    }

}
