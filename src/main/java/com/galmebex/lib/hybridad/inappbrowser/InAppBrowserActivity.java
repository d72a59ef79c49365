/*
 * Shows a URL in a WebView activity with a toolbar that holds back, title and close controls and
 * an optional navigation spinner. launchBrowser or openUrl packs the URL, colour scheme and
 * BrowserParams into Intent extras. onCreate reads them back, themes the toolbar, wires click
 * listeners and WebView clients, then starts loading. The static helpers setCloseEnabled,
 * updateNavigation and detachSpinner act on a live instance's views from outside. finishWithResult
 * closes the activity when back navigation has nowhere to go, and subclasses can hook onPageReady
 * after loading starts and onFinishing before the activity finishes.
 */
package com.galmebex.lib.hybridad.inappbrowser;

import resource.ResourceLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.b_2;

import com.google.android.gms.internal.ads.Jd;
import com.google.android.gms.internal.play_billing.G_2;
import com.google.android.gms.internal.play_billing.h0_2;

import viewholder.CloseButtonHolder;

import browserui.BrowserClickListener;
import browserui.BrowserDefaults;
import browserui.BrowserIcons;
import browserui.BrowserParams;
import browserui.BrowserWebViewClient;
import browserui.NavAdapter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;

import display.DisplayUtils;

public class InAppBrowserActivity extends Activity {
    public static final int DEFAULT_INT = 0;

    public String url;
    public boolean useAnim;
    /**
     * A value of 1 selects the dark variant: black background, white title and alternate icon
     * resources. Any other value selects the light variant.
     */
    public int primaryColor;
    public WebView webView;
    public ProgressBar progressBar;
    public BrowserParams parameters;
    public ArrayList pendingItems;

    public InAppBrowserActivity() {
        new ArrayList();
        new BrowserDefaults();
        new ArrayList();
    }

    /**
     * A requestCode of Integer.MIN_VALUE means no result is wanted. Any other value starts the
     * activity for a result, but only when ctx is an Activity. A null clazz falls back to this
     * class. useAnim records whether ctx is an Activity, which decides the enter transition here
     * and the exit transition in finishWithResult.
     */
    public static void launchBrowser(Context ctx, Class clazz, String url, int colorScheme, BrowserParams params, int requestCode) {
        boolean fromActivity = ctx instanceof Activity;
        if (clazz == null) {
            clazz = InAppBrowserActivity.class;
        }
        Intent intent = new Intent(ctx, clazz);
        intent.putExtra("useAnim", fromActivity);

        if (url != null) {
            intent.putExtra("url", url);
        }

        intent.putExtra("primaryColor", colorScheme);
        intent.putExtra("parameter", params);
        intent.putExtra("caller", (Serializable) null);

        if (!fromActivity) {
            intent.addFlags(268435456);
        }

        // Any exception from starting the activity is caught and discarded, so the caller gets no
        // signal that the browser did not open.
        try {
            boolean isActivity = ctx instanceof Activity;
            if (requestCode != Integer.MIN_VALUE && isActivity) {
                ((Activity) ctx).startActivityForResult(intent, requestCode);
            } else {
                ctx.startActivity(intent);
            }

            if (isActivity) {
                ((Activity) ctx).overridePendingTransition(2130772051, 2130772048);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Passes Integer.MIN_VALUE so no result is requested, and null so this class is used.
     */
    public static void openUrl(Context ctx, String url, int colorScheme, BrowserParams params) {
        launchBrowser(ctx, (Class) null, url, colorScheme, params, Integer.MIN_VALUE);
    }

    /**
     * Empty hooks for subclasses. onFinishing runs in finishWithResult before finish, and
     * onPageReady runs at the end of onCreate after loadUrl.
     */
    public void onFinishing(int resultCode) {}

    public void onPageReady(WebView webView) {}

    @Override
    public final void onBackPressed() {
        // Back steps through WebView history except on the offline asset page, where it closes the
        // browser even if history exists. The non-short-circuit & evaluates both sides, with the
        // same result as &&.
        if (webView.canGoBack() & !"file:///android_asset/html/offline/offline.html".equals(webView.getUrl())) {
            webView.goBack();
        } else {
            finishWithResult(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492894);
        Intent intent = getIntent();
        useAnim = intent.getBooleanExtra("useAnim", false);
        url = intent.getStringExtra("url");
        primaryColor = intent.getIntExtra("primaryColor", DEFAULT_INT);
        // A missing parameter extra is replaced by a default BrowserParams, so the rest of the
        // class reads parameters without null checks.
        parameters = (BrowserParams) intent.getSerializableExtra("parameter");
        if (parameters == null) {
            parameters = new BrowserParams();
        }

        Object caller = intent.getSerializableExtra("caller");
        h0_2.v(caller);

        if (!parameters.allowRotation) {
            setRequestedOrientation(1);
        }

        if (primaryColor == 1) {
            findViewById(2131297705).setBackgroundResource(android.R.color.black);
        } else {
            findViewById(2131297705).setBackgroundResource(android.R.color.white);
        }

        ImageView backIcon = (ImageView) findViewById(2131296964);
        int iconRes = primaryColor == 1 ? 2131230936 : 2131230935;
        // loadIcon only checks that the icon set is non-null, then returns the chosen built-in
        // resource.
        Drawable drawable = loadIcon(parameters.backIcons, iconRes);
        backIcon.setImageDrawable(drawable);

        // The explicit tint, when present, is layered over the scheme icon.
        Integer tintColor = parameters.backIconTint;
        if (tintColor != null) {
            backIcon.setColorFilter(tintColor.intValue(), PorterDuff.Mode.SRC_ATOP);
        }

        backIcon.setOnClickListener(new BrowserClickListener(this, 0));

        TextView titleView = (TextView) findViewById(2131298066);
        if (primaryColor == 1) {
            titleView.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            titleView.setTextColor(getResources().getColor(android.R.color.black));
        }

        // Applied after the scheme colour, so an explicit titleColor wins.
        Integer textColor = parameters.titleColor;
        if (textColor != null) {
            titleView.setTextColor(textColor.intValue());
        }

        String title = parameters.title;
        if (title != null) {
            titleView.setText(title);
        }

        // With close shown and no nav menu, this view gets a 10dp right margin converted to px.
        // The margin is applied only when its layout params support margins.
        if (parameters.showClose && !parameters.showNavMenu) {
            View closeButton = findViewById(2131297042);
            CloseButtonHolder holder = new CloseButtonHolder();
            holder.view = closeButton;
            int margin = DisplayUtils.dpToPx(10, this);

            if (closeButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
                params.setMargins(0, 0, margin, 0);
                closeButton.setLayoutParams(params);
            }
        }

        ImageView closeIcon = (ImageView) findViewById(2131296973);
        // The initial close icon uses the same resources as the disabled state in setCloseEnabled.
        // closeIcons must be non-null when showClose is true, because getClass() throws on null.
        if (!parameters.showClose) {
            closeIcon.setVisibility(8);
        } else {
            int closeRes = primaryColor == 1 ? 2131230994 : 2131230992;
            BrowserIcons closeIcons = parameters.closeIcons;
            closeIcons.getClass();
            closeIcon.setImageResource(closeRes);
            closeIcon.setOnClickListener(new BrowserClickListener(this, 1));
        }

        progressBar = (ProgressBar) findViewById(2131297623);
        Spinner spinner = (Spinner) findViewById(2131297858);

        // The spinner gets an adapter only when showNavMenu is set, and updateNavigation relies on
        // the spinner's visibility before touching the adapter.
        if (!parameters.showNavMenu) {
            spinner.setVisibility(8);
        } else {
            NavAdapter adapter = new NavAdapter(this);
            spinner.setAdapter(adapter);
        }

        webView = (WebView) findViewById(2131298301);
        webView.setWebChromeClient(new Jd(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        // enableWebFeatures is passed as 1 or 0 to G_2.j0. The ad view always passes 1.
        boolean hasNativeAccess = parameters.enableWebFeatures;
        G_2.j0(webView, hasNativeAccess ? 1 : 0);

        if (url != null) {
            webView.loadUrl(url);
        }

        onPageReady(webView);
        // pendingItems is created only after onPageReady returns, so it is still null inside that
        // hook.
        pendingItems = new ArrayList();
    }

    /**
     * Always returns the fallbackRes drawable. iconSet is only checked for null, and a null set
     * throws NullPointerException.
     */
    public final Drawable loadIcon(BrowserIcons iconSet, int fallbackRes) {
        iconSet.getClass();
        return ResourceLoader.getDrawable(this, fallbackRes);
    }

    @Override
    public void onDestroy() {
        // The WebView is paused now. A task holding it is posted to run one second after the
        // zoom-controls timeout, which is after onDestroy returns.
        if (webView != null) {
            webView.onPause();
            Handler handler = new Handler();
            handler.postDelayed(new b_2(webView, 2), ViewConfiguration.getZoomControlsTimeout() + 1000L);
        }
        super.onDestroy();
    }

    /**
     * resultCode reaches onFinishing, but setResult always receives -1. parameters must be
     * non-null, which onCreate ensures. The exit transition is applied only when the browser was
     * launched from an Activity.
     */
    public final void finishWithResult(int resultCode) {
        parameters.getClass();
        onFinishing(resultCode);
        int animId = useAnim ? 2130772054 : 0;
        setResult(-1);
        finish();
        if (animId != 0) {
            overridePendingTransition(0, animId);
        }
    }

    /**
     * The enabled state loads one resource pair through loadIcon, and the disabled state sets
     * another pair directly. Both pick by primaryColor, and both need closeIcons to be non-null.
     */
    public static void setCloseEnabled(InAppBrowserActivity ctx, boolean enabled) {
        ImageView closeIcon = (ImageView) ctx.findViewById(2131296973);
        closeIcon.setClickable(enabled);
        if (enabled) {
            int resId = ctx.primaryColor == 1 ? 2131230993 : 2131230991;
            Drawable drawable = ctx.loadIcon(ctx.parameters.closeIcons, resId);
            closeIcon.setImageDrawable(drawable);
        } else {
            int resId = ctx.primaryColor == 1 ? 2131230994 : 2131230992;
            BrowserIcons iconSet = ctx.parameters.closeIcons;
            iconSet.getClass();
            closeIcon.setImageResource(resId);
        }
    }

    public static void updateNavigation(InAppBrowserActivity ctx, WebView webView) {
        Spinner spinner = (Spinner) ctx.findViewById(2131297858);
        // Does nothing unless the spinner's visibility is 0. With the nav menu hidden, the spinner
        // has no adapter set, and this check keeps that adapter from being read.
        if (spinner.getVisibility() == 0) {
            boolean canGoBack = webView.canGoBack();
            boolean canGoForward = webView.canGoForward();
            NavAdapter adapter = (NavAdapter) spinner.getAdapter();
            int arrowSize = NavAdapter.ARROW_SIZE;
            adapter.getClass();

            // When either direction is possible, a 0 entry is put at the front of the adapter
            // items unless one is already first. items must be non-empty, since get(0) throws
            // otherwise. The flags are then stored and the adapter is notified even when no entry
            // was added.
            if (canGoBack || canGoForward) {
                ArrayList items = adapter.items;
                if (((Integer) items.get(0)).intValue() != 0) {
                    items.add(0, 0);
                }
            }

            adapter.canGoBack = canGoBack;
            adapter.canGoForward = canGoForward;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Calls Spinner's non-public onDetachedFromWindow through reflection. Any failure, such as the
     * method not being found, is printed and ignored.
     */
    public static void detachSpinner(InAppBrowserActivity ctx) {
        Spinner spinner = (Spinner) ctx.findViewById(2131297858);
        try {
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
