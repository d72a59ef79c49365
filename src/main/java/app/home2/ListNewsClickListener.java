/*
 * Handles a tap on a recommended-list entry. Members-only items (memberOnly 2) shown to
 * non-members get an info dialog. Otherwise, when the shared sharedArticles list has entries, it
 * opens the audio player, plays the tapped article from that list, fills the manager's tracking
 * fields and reports the click. Any exception is printed and stops the remaining steps.
 */
package app.home2;

import android.content.Context;
import android.view.View;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.NewsItem;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import app.audio.player.AudioPlayerManager;
import app.audio.player.StatusDialogFragment;

public final class ListNewsClickListener implements View.OnClickListener {
    /**
     * The article that is played and whose categories are read for tracking.
     */
    public final NewsItem currentNews;
    /**
     * Only its memberOnly value is checked, to decide whether the dialog blocks playback.
     */
    public final NewsItem news;
    public final DddRecommendViewHolder holder;

    public ListNewsClickListener(DddRecommendViewHolder dddRecommendViewHolder, NewsItem newsItem, NewsItem newsItem2) {
        this.holder = dddRecommendViewHolder;
        this.news = newsItem;
        this.currentNews = newsItem2;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.holder.context;
        NewsItem newsItem = this.currentNews;
        try {
            // Both conditions are needed to block: members and non-VIP items fall through to
            // playback.
            if (this.news.getInfo().getMemberOnly() == 2 && !MainActivity.isMember) {
                String string = context.getResources().getString(R.string.uniqueness_vip);
                StatusDialogFragment.newImageInstance(R.drawable.toast_icon_info, string).show(MainActivity.instance.getSupportFragmentManager(), "dialog");
            } else if (DddRecommendViewHolder.sharedArticles != null && DddRecommendViewHolder.sharedArticles.size() != 0) {
                ((MainActivity) context).setTitleVisible(false);
                MainActivity.initialized = true;
                // show runs before playItemById and the tracking fields, and the click is reported after all
                // of them.
                this.holder.dataManager.show();
                Integer.toString(newsItem.getInfo().getArticleId());
                Integer.toString(newsItem.getInfo().getCategoryId());
                for (int i2 = 0; i2 < DddRecommendViewHolder.sharedArticles.size(); i2++) {
                    String str = ((app.model.TtsItem) DddRecommendViewHolder.sharedArticles.get(i2)).articleId;
                    if (((app.model.TtsItem) DddRecommendViewHolder.sharedArticles.get(i2)).articleId.equals(newsItem.getInfo().getArticleId())) {
                        newsItem.getInfo().getArticleId();
                        break;
                    }
                }
                // The article id is passed as a string to select the starting item within the
                // shared list.
                this.holder.dataManager.playItemById(DddRecommendViewHolder.sharedArticles, Integer.toString(newsItem.getInfo().getArticleId()));
                String str2 = (String) MainActivity.trackingParams.get("custom_page");
                String obj = Integer.valueOf(newsItem.getInfo().getUpperCategoryId()).toString();
                String obj2 = newsItem.getInfo().getUpperCategoryName().toString();
                String obj3 = Integer.valueOf(newsItem.getInfo().getCategoryId()).toString();
                String obj4 = newsItem.getInfo().getCategoryName().toString();
                String buildTrackingPath = AppAnalytics.buildTrackingPath(EventSource.app_index, ListeningIndex.INSTANCE);
                AudioPlayerManager audioPlayerManager = this.holder.dataManager;
                // These fields sit on the holder's shared manager and are read by
                // trackHomeItemClick, so they must be set before it runs.
                audioPlayerManager.appSessionId = str2;
                audioPlayerManager.appSessionName = AppAnalytics.getPreviousPage();
                audioPlayerManager.pageName = buildTrackingPath;
                audioPlayerManager.pageCategory = "app_index";
                audioPlayerManager.pageTag = AppAnalytics.getSubTypeLabel(ListeningIndex.INSTANCE);
                AudioPlayerManager audioPlayerManager2 = this.holder.dataManager;
                // Cleared so values left on the shared manager by an earlier event do not carry
                // into this one.
                audioPlayerManager2.pageTagName = null;
                audioPlayerManager2.pageExtra = null;
                audioPlayerManager2.contentTitle = "list_首頁";
                audioPlayerManager2.trackHomeItemClick();
            }
        } catch (Exception e) {
            // A failure at any step skips the steps after it, including the click report.
            e.printStackTrace();
        }
    }
}
