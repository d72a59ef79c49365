/*
 * Click handler for an article's favorite control. It records a save-article analytics event when
 * the article is not yet a favorite, then toggles the favorite through FavoriteToggle. The event's
 * list label comes from MainActivity's static tab state and the ChannelPageController's list
 * fields. Tracking runs before the toggle, so the check sees the state from before the click.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;

import app.audio.player.FavoriteToggle;
import analytics2.SpecialEventParameters;

import com.galmebex.econdailyplus.data.NewsItem;

public final class NewsItemClickListener2 implements View.OnClickListener {
    public final ChannelPageController parent;
    /**
     * Holds the FavoriteToggle, while tracker holds the NewsItem.
     */
    public final FavoriteToggle newsItem;
    public final NewsItem tracker;
    /**
     * Index into the controller's channelItems, read only when grouped items are present.
     */
    public final int position;

    public NewsItemClickListener2(ChannelPageController channelPageController, FavoriteToggle favoriteToggle, NewsItem newsItem, int i) {
        this.parent = channelPageController;
        this.newsItem = favoriteToggle;
        this.tracker = newsItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChannelPageController channelPageController = this.parent;
        FavoriteToggle favoriteToggle = this.newsItem;
        NewsItem newsItem = this.tracker;
        try {
            favoriteToggle.checkFavorite(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId());
            // track only when the article is being saved, not removed
            if (!favoriteToggle.checkFavorite(newsItem.getInfo().getCategoryId(), newsItem.getInfo().getArticleId())) {
                if (channelPageController.subChannelItems != null) {
                    String str;
                    // Example: on tab 104 with channelCode '3', current tab 'Tech' and followTag
                    // 'AI', the label is 'list_Tech_AI'. Tabs other than 100 and 104 use
                    // defaultTabName.
                    if (MainActivity.selectedTabIndex == 100) {
                        str = "list_" + MainActivity.homeTabName;
                    } else if (MainActivity.selectedTabIndex == 104) {
                        str = "list_" + MainActivity.currentTabName;
                        if (channelPageController.channelCode.equals("3")) {
                            str = str + "_" + channelPageController.followTag;
                        }
                    } else {
                        str = "list_" + MainActivity.defaultTabName;
                    }
                    SpecialEventParameters specialEventParameters = new SpecialEventParameters(str, null, null, null, null, null, null, null, null, null, null, null);
                    ChannelPageController.trackSaveArticle(channelPageController.context, newsItem, specialEventParameters);
                }
                // Both blocks can fire on one click when subChannelItems and groupedItems are both
                // set, sending two events.
                if (channelPageController.groupedItems != null) {
                    // Tab 0 labels the event 'list_最新'; any other tab gets 'list_最熱'.
                    String str2 = channelPageController.selectedTab == 0 ? "list_最新" : "list_最熱";
                    SpecialEventParameters specialEventParameters2 = new SpecialEventParameters(str2, null, null, null, null, null, null, null, null, null, null, null);
                    Context context = channelPageController.context;
                    channelPageController.channelItems.get(this.position);
                    ChannelPageController.trackSaveArticle(context, newsItem, specialEventParameters2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits in its own try so that a tracking failure never blocks the favorite toggle.
        try {
            favoriteToggle.onFavoriteClick();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
