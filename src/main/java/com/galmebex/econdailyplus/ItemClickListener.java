/*
 * Handles clicks for a WebViewHolder, with the behavior picked by the index given at construction.
 * Index 0 reloads the selected region's page in the embedded WebView. Any other index logs a
 * home-page click, opens the region's apiPath in the in-app browser, and records a screen view for
 * that URL. In both branches, the holder's updateMode picks the entry of categories, which is cast
 * to Region.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.View;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningHistory;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import analytics2.WebUrlType;


public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final WebViewHolder pageHost;

    public ItemClickListener(WebViewHolder pageHost, int index) {
        this.index = index;
        this.pageHost = pageHost;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        WebViewHolder host = this.pageHost;
        switch (index) {
            case 0:
                // Refreshes only while the update button is visible. It reloads the domain of the
                // Region at updateMode and shows the refresh time.
                if (host.updateButtonView.getVisibility() == View.VISIBLE) {
                    WebViewHolder.setUpdating(host, true);
                    host.webView.loadUrl(((Region) host.categories.get(host.updateMode)).domain);
                    host.updateTime.setText(WebViewHolder.formatUpdateTime(host));
                }
                break;
            default:
                // The adapter supplies the context, the selected item and the category title that
                // every analytics call below uses.
                ChannelPageController holder = host.adapter;
                // Any failure while building or sending the click event is only swallowed, so the
                // browser is still opened below.
                try {
                    String detailItem;
                    String mode = "首頁_";
                    SpecialEventParameters params;

                    // Mode 0 labels the event as "首頁_" followed by the selected item's mobile
                    // name; every other mode uses the fixed "首頁_國際股市" label.
                    if (host.updateMode == 0) {
                        String mobileName = holder.selectedItem.getUdnMobileName();
                        detailItem = mode + mobileName;
                    } else {
                        detailItem = mode + "國際股市";
                    }

                    params = new SpecialEventParameters(null, holder.context.getString(R.string.recycleview_item_webview_index_details_seemore_btn), null, null, null, detailItem, null, null, null, null, null, null);

                    EventCategory amp = EventCategory.home_event;
                    String previousPage = MainActivity.defaultShareText;
                    EventSource source = EventSource.app_index;
                    ListeningIndex indexs = ListeningIndex.INSTANCE;
                    AppAnalytics.sendEvent(holder.context, "click_item", "home_event", previousPage, AppAnalytics.buildTrackingPath(source, indexs), "app_index", AppAnalytics.getSubTypeLabel(indexs), null, null, params, null, null);
                } catch (Exception e) {
                    e.toString();
                }

                String origin = "/" + holder.categoryTitle + "/主頁";
                Bundle b = new Bundle();
                b.putString("origin", origin);

                MainActivity.isLoggedIn();

                // The browser gets the region's apiPath, whereas case 0 reloads its domain.
                String url = ((Region) host.categories.get(host.updateMode)).apiPath;
                AppAnalytics.openInAppBrowser(holder.context, url, false);
                // The screen name is derived from the opened URL, and the same name is used for
                // the screen view and the previous-page record.
                String screenName = AppAnalytics.getScreenName(new WebUrlType(url));
                EventCategory amp = EventCategory.other_event;
                EventSource source = EventSource.app_other;
                ListeningHistory indexs = ListeningHistory.INSTANCE;
                AppAnalytics.sendScreenViewShort(holder.context, amp, screenName, AppAnalytics.buildTrackingPath(source, indexs), "app_other", AppAnalytics.getSubTypeLabel(indexs));
                // Records this screen as the previous page for later tracking calls.
                AppAnalytics.setPreviousPage(screenName);
                break;
        }

    }
}
