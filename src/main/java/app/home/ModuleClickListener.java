/*
 * Routes a click on a home module by kind. Kind 1 hides three layouts. Kinds 6 and 9 read their
 * objects differently from the common onItemTap path: kind 6 picks the NewsItem at the pager
 * holder's current position, and kind 9 records a promotion click and opens a page through
 * MainActivity.
 */
package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.NewsArticleClickHandler;
import com.galmebex.econdailyplus.NewsHostCallback;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

import analytics2.AppAnalytics;

import app.home2.ChannelPagerHolder;

/**
 * The home modules' clicks: ActionClickListener's kinds 1 to 9 and its default, moved here with
 * their lines unchanged (ActionClickListener's kind 0 belongs to the in-app messaging display and
 * stays out of the build with it). kind picks the branch. Most kinds forward to onItemTap with
 * extra as the ChannelItem and owner as the NewsItem.
 */
public final class ModuleClickListener implements View.OnClickListener{

    @Override
    public final void onClick ( View view){
        switch (kind) {
            // Here payload, extra and owner must all be RelativeLayouts, and all three are hidden
            // together.
            case 1: {
                ((RelativeLayout) payload).setVisibility(View.GONE);
                ((RelativeLayout) extra).setVisibility(View.GONE);
                ((RelativeLayout) owner).setVisibility(View.GONE);
                break;
            }

            case 2: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
            case 3: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
            case 4: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
            case 5: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
            case 6: {
                NewsArticleClickHandler handler = (NewsArticleClickHandler) payload;
                ChannelItem channelItem =  (ChannelItem) extra;

                // Here owner is the ChannelPagerHolder, not a NewsItem; its currentPosition
                // indexes the channel's sub-category list, so position 2 gives the third item, and
                // a position past the end throws.
                NewsItem obj = (NewsItem) channelItem.getSubCategoryItem().get(((ChannelPagerHolder) owner).currentPosition);
                handler.onItemClick(channelItem, obj);
                break;
            }
            case 7: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
            case 8: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
            case 9: {
                // Kind 9 does not use extra; the host's activity must be a MainActivity, or the
                // cast below throws after the analytics calls have run.
                NewsHostCallback callback = (NewsHostCallback) payload;
                NewsItem obj = (NewsItem) owner;

                ChannelPageController host = callback.host;
                ChannelPageController.trackPromotionClick(host, obj.getEntity().getHeadline(), "首頁_專欄下方");
                AppAnalytics.setPreviousPage(MainActivity.defaultShareText);

                MainActivity activity = (MainActivity) host.activity;
                activity.showPage("");
                break;
            }
            default: {
                ((ContentActionListener) payload).onItemTap((ChannelItem) extra, (NewsItem) owner);
                break;
            }
        }
    }
    /**
     * What each Object field holds depends on kind; the casts in each branch of onClick show the
     * type it must have.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int kind;

    /**
     * Arguments are stored in the order owner, payload, extra.
     */
    public ModuleClickListener(Object owner, Object payload, Object extra, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * This overload takes payload and extra first and owner third; the boolean only selects it and
     * is not stored.
     */
    public ModuleClickListener(Object payload, Object extra, Object owner, int kind, boolean swapped) {
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

}
