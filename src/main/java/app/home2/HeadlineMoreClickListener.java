/*
 * Starts playback from a headline's listen button. For a members-only article and a non-member, it
 * shows an info dialog and stops. Otherwise it shows the shared player, plays the cached playlist
 * from this article's id, fills in page-tracking fields and records the home-item click. It relies
 * on the static list and the player set by ChannelHeadlinesHolder.bindChannel, and does nothing
 * when that list is null or empty. Any exception is printed and the tap is dropped.
 */
package app.home2;

import android.content.Context;
import android.view.View;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import app.audio.player.AudioPlayerManager;
import app.audio.player.StatusDialogFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.NewsItem;
import app.model.TtsItem;

import java.util.ArrayList;
import java.util.Objects;

public final class HeadlineMoreClickListener implements View.OnClickListener {
    public final ChannelHeadlinesHolder holder;
    public final NewsItem newsItem;
    public final NewsItem moreItem;

    public HeadlineMoreClickListener(ChannelHeadlinesHolder holder, NewsItem newsItem, NewsItem moreItem) {
        this.holder = holder;
        this.newsItem = newsItem;
        this.moreItem = moreItem;
    }

    @Override
    public final void onClick(View view) {
        ChannelHeadlinesHolder holder = this.holder;
        Context context = holder.context;
        NewsItem moreItem = this.moreItem;
        try {
            // memberOnly == 2 marks articles reserved for members
            if (this.newsItem.getInfo().getMemberOnly() == 2 && !MainActivity.isMember) {
                StatusDialogFragment.newImageInstance(R.drawable.toast_icon_info, context.getResources().getString(R.string.uniqueness_vip))
                        .show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                return;
            }
            ArrayList list = ChannelHeadlinesHolder.cachedArticles;
            if (list != null && list.size() != 0) {
                // The holder's context is cast to MainActivity, so it must be that activity.
                MainActivity activity = (MainActivity) context;
                int index = 0;
                activity.setTitleVisible(false);
                MainActivity.initialized = true;
                holder.pageState.show();
                Integer.toString(moreItem.getInfo().getArticleId());
                Integer.toString(moreItem.getInfo().getCategoryId());
                for (; index < ChannelHeadlinesHolder.cachedArticles.size(); index++) {
                    String articleId = ((TtsItem) ChannelHeadlinesHolder.cachedArticles.get(index)).articleId;
                    if (((TtsItem) ChannelHeadlinesHolder.cachedArticles.get(index)).articleId.equals(moreItem.getInfo().getArticleId())) {
                        moreItem.getInfo().getArticleId();
                        break;
                    }
                }
                // Playback is chosen by the article id as a string, looked up in the cached list,
                // not by an index.
                holder.pageState.playItemById(ChannelHeadlinesHolder.cachedArticles, Integer.toString(moreItem.getInfo().getArticleId()));
                String pageUrl = (String) MainActivity.trackingParams.get("custom_page");
                String upperCategoryId = Integer.valueOf(moreItem.getInfo().getUpperCategoryId()).toString();
                String upperCategoryName = moreItem.getInfo().getUpperCategoryName();
                // A null category name throws here. The catch then skips all tracking below,
                // although playback has already started.
                Objects.requireNonNull(upperCategoryName);
                String upperName = upperCategoryName.toString();
                String subId = Integer.valueOf(moreItem.getInfo().getCategoryId()).toString();
                String categoryName = moreItem.getInfo().getCategoryName();
                Objects.requireNonNull(categoryName);
                String subName = categoryName.toString();
                EventSource appIndex = EventSource.app_index;
                ListeningIndex index2 = ListeningIndex.INSTANCE;
                String trackingPath = AppAnalytics.buildTrackingPath(appIndex, index2);
                AudioPlayerManager player = holder.pageState;
                // These page fields are set on the shared player before trackHomeItemClick, which
                // is called last.
                player.appSessionId = pageUrl;
                player.appSessionName = AppAnalytics.getPreviousPage();
                player.pageName = trackingPath;
                player.pageCategory = "app_index";
                player.pageTag = AppAnalytics.getSubTypeLabel(index2);
                AudioPlayerManager player1 = holder.pageState;
                player1.pageTagName = null;
                player1.pageExtra = null;
                player1.contentTitle = "list_首頁";
                player1.trackHomeItemClick();
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
