/*
 * RecyclerView holder for a card with a tab bar, an update time line and a JavaScript WebView
 * whose events go to ArticleWebViewClient in its holder mode. That client shows or hides this
 * card's views when a load starts or hits a main-frame HTTP error, and calls formatUpdateTime and
 * setUpdating when a page finishes. bindChannel builds two tabs, each carrying a theme-dependent
 * page URL, once per holder, and WebTabListener reacts to tab selection. Only channel 1001 gets
 * click handlers on its update and browser buttons.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.StockLinks;
import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.data.ChannelItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public final class WebViewHolder extends RecyclerView.ViewHolder {

    public final ChannelPageController adapter;
    public final CardView webCard;
    public final TabLayout tabLayout;
    public final LinearLayout updateLayout;
    public final TextView updateTime;
    public final LinearLayout updateButtonView;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final ArrayList categories;
    /**
     * Chooses the wording of the update time: 0 gives the plain suffix, and any other value adds
     * the hourly-update note.
     */
    public int updateMode = 0;
    /**
     * Created on the first setUpdating(false); while it is non-null, no further task is scheduled.
     */
    public Timer timer;
    public final CardView browserButtonCard;

    public WebViewHolder(ChannelPageController adapter, View itemView) {
        super(itemView);
        this.categories = new ArrayList();
        this.adapter = adapter;
        this.webCard = (CardView)itemView.findViewById(R.id.webview_cardview);
        this.tabLayout = (TabLayout)itemView.findViewById(R.id.item_webview_tab);
        this.updateLayout = (LinearLayout)itemView.findViewById(R.id.update_layout);
        this.updateTime = (TextView)itemView.findViewById(R.id.update_time);
        LinearLayout updateButton = (LinearLayout)itemView.findViewById(R.id.btn_update);
        this.updateButtonView = (LinearLayout)itemView.findViewById(R.id.btn_update_view);
        this.progressBar = (ProgressBar)itemView.findViewById(R.id.dialog_progress);
        this.webView = (WebView)itemView.findViewById(R.id.item_webview);
        this.browserButtonCard = (CardView)itemView.findViewById(R.id.item_webview_browser_btn);
        this.tabLayout.addOnTabSelectedListener(new WebTabListener(this));
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Compatibility mixed-content mode lets WebView load some http sub-resources on https
        // pages.
        settings.setMixedContentMode(2);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The item view is the container the client hides on a main-frame HTTP error and shows
        // again on the next page start.
        this.webView.setWebViewClient(new ArticleWebViewClient(this, itemView));
        // Only channel 1001 wires both buttons; for other channels the update button gets no
        // listener and the browser card keeps its layout visibility.
        if (adapter.channelCode.equals("1001")) {
            updateButton.setOnClickListener(new ItemClickListener(this, 0));
            this.browserButtonCard.setVisibility(View.VISIBLE);
            this.browserButtonCard.setOnClickListener(new ItemClickListener(this, 1));
        }
    }

    public static String formatUpdateTime(WebViewHolder holder) {
        if (holder.updateMode == 0) {
            // Current local time as yyyy-MM-dd HH:mm, followed by the update suffix.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + " 更新";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())
                + " 更新 (每小時更新)";
    }

    public static void setUpdating(WebViewHolder holder, boolean isUpdating) {
        if (isUpdating) {
            holder.updateButtonView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            return;
        }

        // Ending an update only schedules UpdateButtonTimerTask one second later, and only if no
        // timer exists yet; a later call with a timer already set does nothing.
        if (holder.timer == null) {
            holder.timer = new Timer();
            holder.timer.schedule(new UpdateButtonTimerTask(holder), 1000L);
        }
    }

    public final void bindChannel(ChannelItem channel) {
        Context context = this.adapter.context;
        String udnMobileName = channel.getUdnMobileName();
        this.tabLayout.setVisibility(View.VISIBLE);

        // Tabs are built once per holder; rebinding with categories already filled only makes the
        // tab bar visible again.
        if (!this.categories.isEmpty()) {
            return;
        } else {
            // The fields are written on the object Region.TAIWAN refers to, so every other reader
            // of that constant sees the same label, domain and apiPath.
            Region region = Region.TAIWAN;
            region.label = udnMobileName;
            String taiwanUrl = "https://www.stock-index.example/partner/index-trend";
            try {
                // themeMode 2001 picks the default page, 2002 the theme=1 page, and 2003 follows
                // forced night mode; any other value keeps the default set above.
                int theme = MainActivity.themeMode;
                if (theme == 2001) {
                    taiwanUrl = "https://www.stock-index.example/partner/index-trend";
                } else if (theme == 2002) {
                    taiwanUrl = "https://www.stock-index.example/partner/index-trend?theme=1";
                } else if (theme == 2003) {
                    if (!MainActivity.themeHelper.isForcedNightMode(context)) {
                        taiwanUrl = "https://www.stock-index.example/partner/index-trend";
                    } else {
                        taiwanUrl = "https://www.stock-index.example/partner/index-trend?theme=1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            region.domain = taiwanUrl;
            region.apiPath = StockLinks.loginUrl();
            this.categories.add(region);

            Region international = Region.INTERNATIONAL;
            international.label = "國際指數";

            // Here the starting value is the demo page, so a theme outside 2001 to 2003, or an
            // exception, leaves the demo page in place.
            String internationalUrl = "https://dev.finance.example/demo/stock-app-demo.html";
            try {
                int theme = MainActivity.themeMode;
                if (theme == 2001) {
                    internationalUrl = "https://finance.example/api/v1/stock/top_page?theme=0";
                } else if (theme == 2002) {
                    internationalUrl = "https://finance.example/api/v1/stock/top_page?theme=1";
                } else if (theme == 2003) {
                    if (!MainActivity.themeHelper.isForcedNightMode(context)) {
                        internationalUrl = "https://finance.example/api/v1/stock/top_page?theme=0";
                    } else {
                        internationalUrl = "https://finance.example/api/v1/stock/top_page?theme=1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                internationalUrl = "https://dev.finance.example/demo/stock-app-demo.html";
            }
            international.domain = internationalUrl;
            international.apiPath = "https://finance.example/money/cate/5594/5624";
            this.categories.add(international);

            // Tabs are added in the same order as categories, so tab index i matches
            // categories.get(i).
            this.tabLayout.removeAllTabs();
            TabLayout.Tab firstTab = this.tabLayout.newTab();
            firstTab.setText(region.label);
            this.tabLayout.addTab(firstTab);
            TabLayout.Tab secondTab = this.tabLayout.newTab();
            secondTab.setText(international.label);
            this.tabLayout.addTab(secondTab);
            return;
        }
    }
}
