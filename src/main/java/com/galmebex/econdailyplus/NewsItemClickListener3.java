/*
 * Handles a tap on a news item in a channel list by loading that channel's cached items into the
 * audio player and starting playback at the tapped article. Member-only items are blocked for
 * non-members with a VIP notice. After playback starts, the player is given tracking fields: the
 * page name, the previous page, a list name derived from the selected tab, and the "cat" to
 * "cat_4" values from MainActivity.trackingParams. The built list is stored both in the static
 * ChannelPageController.pendingItems and on the player's articleItems, so other code reading
 * either one sees this channel.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import analytics2.AppAnalytics;
import app.audio.player.AudioPlayerManager;
import app.audio.player.StatusDialogFragment;
import app.model.TtsItem;
import com.galmebex.econdailyplus.data.NewsItem;

import java.util.HashMap;
import java.util.List;

public final class NewsItemClickListener3 implements View.OnClickListener
{
    public final NewsItem newsItem;
    public final ChannelPageController owner;

    public NewsItemClickListener3(ChannelPageController channelPageController3, NewsItem newsItem) {
        super();
        this.newsItem = newsItem;
        this.owner = channelPageController3;
    }

    @Override
    public final void onClick(View view) {
        NewsItem newsItem = this.newsItem;
        final ChannelPageController channelPageController3 = this.owner;
        HashMap map = channelPageController3.itemCache;
        String channelCode = channelPageController3.channelCode;
        try {
            // A memberOnly value of 2 marks content for members only. Any other value plays for
            // everyone.
            if (newsItem.getInfo().getMemberOnly() == 2 && !MainActivity.isMember) {
                StatusDialogFragment.newImageInstance(R.drawable.toast_icon_info, channelPageController3.context.getResources().getString(R.string.uniqueness_vip))
                        .show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                return;
            }
            String imageUrl;
            // Channel "122340" caches items per tab, so its key appends the selected tab: tab 1
            // gives "1223401". Other channels use the channel code alone.
            if (channelCode.equals("122340")) {
                imageUrl = channelCode + channelPageController3.selectedTab;
            } else {
                imageUrl = channelCode;
            }
            List imageItems = (List) map.get(imageUrl);
            // If the cache has no entry for the key, this call throws a NullPointerException. The
            // outer catch logs it and nothing plays.
            imageItems.size();
            ChannelPageController.pendingItems = channelPageController3.articleCache.buildArticleItems(imageItems);
            channelPageController3.articleCache.articleItems = ChannelPageController.pendingItems;
            // An empty build result stops here without showing the player or sending tracking.
            if (ChannelPageController.pendingItems.size() != 0) {
                MainActivity mainActivity = (MainActivity) channelPageController3.activity;
                mainActivity.setTitleVisible(false);
                MainActivity.initialized = true;
                channelPageController3.articleCache.show();
                Integer.toString(newsItem.getInfo().getArticleId());
                Integer.toString(newsItem.getInfo().getCategoryId());
                int k = 0;
                // Linear search for the tapped article by comparing its id as a string. If no item
                // matches, the loop ends without calling playItemById, although the player has
                // already been shown.
                while (k < ChannelPageController.pendingItems.size()) {
                    String imageId = ((TtsItem) ChannelPageController.pendingItems.get(k)).articleId;
                    if (!(((TtsItem) ChannelPageController.pendingItems.get(k)).articleId.equals(new StringBuilder().append("").append(newsItem.getInfo().getArticleId()).toString()))) {
                        newsItem.getInfo().getArticleId();
                        k++;
                    } else {
                        newsItem.getInfo().getArticleId();
                        channelPageController3.articleCache.playItemById(ChannelPageController.pendingItems, Integer.toString(newsItem.getInfo().getArticleId()));
                        break;
                    }
                }
                HashMap trackingParams = MainActivity.trackingParams;
                String pageSourceName = (String) trackingParams.get("custom_page");
                String categoryIdString = Integer.valueOf(newsItem.getInfo().getUpperCategoryId()).toString();
                String upperCategoryName = newsItem.getInfo().getUpperCategoryName();
                // A null category name throws here and skips all tracking below. Playback has
                // already started at this point.
                java.util.Objects.requireNonNull(upperCategoryName);
                String mainCategoryName = upperCategoryName.toString();
                String catIdString = Integer.valueOf(newsItem.getInfo().getCategoryId()).toString();
                String catName = newsItem.getInfo().getCategoryName();
                java.util.Objects.requireNonNull(catName);
                String subCategoryName = catName.toString();
                String cat1 = (String) trackingParams.get("cat");
                String cat2 = (String) trackingParams.get("cat_1");
                String subChannelPageName = null;
                if (channelPageController3.subChannelItems != null) {
                    // 100, 101 and 104 pick the root, sub or current tab name as "list_<name>".
                    // Channel "3" on tab 104 also appends the follow tag, e.g.
                    // "list_<name>_<followTag>". Other values leave the name null.
                    switch (MainActivity.selectedTabIndex) {
                        case 100:
                            subChannelPageName = "list_" + MainActivity.rootTabName;
                            break;
                        case 101:
                            subChannelPageName = "list_" + MainActivity.subTabName;
                            break;
                        case 104:
                            String contentType = "list_" + MainActivity.currentTabName;
                            if (channelCode.equals("3")) {
                                contentType = contentType + "_" + channelPageController3.followTag;
                                subChannelPageName = contentType;
                                break;
                            } else {
                                subChannelPageName = contentType;
                                break;
                            }
                        default:
                            break;
                    }
                }
                // When grouped items exist, this replaces any name chosen above: tab 0 becomes the
                // latest list and any other tab the hottest list.
                if (channelPageController3.groupedItems != null) {
                    if (channelPageController3.selectedTab == 0) {
                        subChannelPageName = "list_最新";
                    } else {
                        subChannelPageName = "list_最熱";
                    }
                }
                AudioPlayerManager articleCache = channelPageController3.articleCache;
                articleCache.appSessionId = pageSourceName;
                articleCache.appSessionName = AppAnalytics.getPreviousPage();
                articleCache.contentTitle = subChannelPageName;
                // Local cat1 holds key "cat" and cat2 holds "cat_1". The fields line up with the
                // keys: pageName "cat", pageCategory "cat_1", pageTag "cat_2", and so on.
                articleCache.pageName = cat1;
                articleCache.pageCategory = cat2;
                articleCache.pageTag = (String) trackingParams.get("cat_2");
                channelPageController3.articleCache.pageTagName = (String) trackingParams.get("cat_3");
                channelPageController3.articleCache.pageExtra = (String) trackingParams.get("cat_4");
                // Must run after all the fields above are set, since the click event is built from
                // them.
                channelPageController3.articleCache.trackHomeItemClick();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
