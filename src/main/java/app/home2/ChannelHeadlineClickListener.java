/*
 * Handles a tap on a headline in the VIP news row. A non-member tapping an item whose headline has
 * memberOnly 2 gets an info dialog instead. Otherwise the tapped article is played from the
 * holder's shared sorted TTS list. The player's page-tracking fields are then filled and a
 * home-item click is logged. The member check reads headlineItem, while playback and tracking read
 * newsItem. State comes from MainActivity statics (isMember, instance, trackingParams), from
 * VipNewsHolder.sortedNews and from the holder's AudioPlayerManager. Any exception is printed and
 * the click ends, but earlier steps such as starting playback stay done.
 */
package app.home2;

import android.content.Context;
import android.view.View;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.NewsItem;

import java.util.Objects;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import app.audio.player.AudioPlayerManager;
import app.audio.player.StatusDialogFragment;
import app.model.TtsItem;

/**
 * Holds the two items and the holder it was created for; all three are fixed at construction and
 * read on every click.
 */
public final class ChannelHeadlineClickListener implements View.OnClickListener {
    public final NewsItem newsItem;
    public final VipNewsHolder owner;
    public final NewsItem headlineItem;

    public ChannelHeadlineClickListener(VipNewsHolder adapterVipNewsholder, NewsItem newsHeadline, NewsItem niotice) {
        this.owner = adapterVipNewsholder;
        this.headlineItem = newsHeadline;
        this.newsItem = niotice;
    }


    @Override
    public void onClick(View v) {
        String newsCategoryId;
        Context context = owner.context;
        NewsItem newsItem = this.newsItem;
        try {
            // A memberOnly value of 2 on the headline together with a non-member state shows the
            // dialog and returns before any playback.
            if (headlineItem.getInfo().getMemberOnly() == 2 && !MainActivity.isMember) {
                StatusDialogFragment inst = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_info, context.getResources().getString(R.string.uniqueness_vip));
                inst.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                return;
            }
            // Playback and tracking need a non-null, non-empty shared list; with an empty list the
            // click has no further effect.
            if (VipNewsHolder.sortedNews != null && VipNewsHolder.sortedNews.size() != 0) {
                ((MainActivity) context).setTitleVisible(false);
                // context must be a MainActivity for the cast on the line above; any other Context
                // throws ClassCastException, which the catch prints.
                MainActivity.initialized = true;
                owner.loader.show();
                String _newsId = Integer.toString(newsItem.getInfo().getArticleId());
                String _newsCategoryId = Integer.toString(newsItem.getInfo().getCategoryId());

                for (int i = 0; i < VipNewsHolder.sortedNews.size(); i++) {
                    newsCategoryId = ((TtsItem) VipNewsHolder.sortedNews.get(i)).articleId;
                    if (((TtsItem) VipNewsHolder.sortedNews.get(i)).articleId.equals(newsItem.getInfo().getArticleId())) {
                        newsItem.getInfo().getArticleId();
                        break;
                    }
                }
                // The whole list is passed together with the article id as a string, so id 12345
                // is looked up as "12345".
                owner.loader.playItemById(VipNewsHolder.sortedNews, Integer.toString(newsItem.getInfo().getArticleId()));
                // trackingParams must hold a String (or null) under "custom_page"; any other type
                // throws ClassCastException and skips the tracking below.
                String tag = (String) MainActivity.trackingParams.get("custom_page");

                newsCategoryId = Integer.valueOf(newsItem.getInfo().getUpperCategoryId()).toString();

                String newsCategoryNameTemp = newsItem.getInfo().getUpperCategoryName();
                // A null category name is treated as empty, so the tracking assignments below
                // and trackHomeItemClick still run after playback has started.
                newsCategoryNameTemp = Objects.toString(newsCategoryNameTemp, "");
                String newsCategoryName = newsCategoryNameTemp.toString();


                newsCategoryId = Integer.valueOf(newsItem.getInfo().getCategoryId()).toString();
                newsCategoryNameTemp = newsItem.getInfo().getCategoryName();
                newsCategoryNameTemp = Objects.toString(newsCategoryNameTemp, "");
                String newsCategoryName2 = newsCategoryNameTemp.toString();

                // The page name is built from the app_index source and the listening index,
                // matching the "app_index" category set below.
                String trackingUrl = AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE);
                String lastUrl = AppAnalytics.getPreviousPage();
                String targetPlayer = "app_index";
                String tabId = AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE);
                AudioPlayerManager loader = this.owner.loader;

                // The loader is shared through the holder, so every page field is assigned on each
                // click. pageTagName and pageExtra are set to null rather than left as a previous
                // click set them.
                loader.appSessionId = tag;
                loader.appSessionName = lastUrl;
                loader.pageName = trackingUrl;
                loader.pageCategory = targetPlayer;
                loader.pageTag = tabId;
                loader.pageTagName = null;
                loader.pageExtra = null;
                loader.contentTitle = "list_首頁";
                // This call runs only after all the page fields above are assigned.
                loader.trackHomeItemClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
