package com.galmebex.econdailyplus;

import android.view.View;

import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

import analytics2.SpecialEventParameters;
import news.PageListener;

/**
 * 内容在新闻列表中的操作监听器。
 * <p>
 * 负责处理新闻列表项的操作与内容页关闭后的更新。
 */
public final class ContentActionListener implements PageListener,
        ContentPageListener2 {
    /**
     * type selects a branch in each handler, but in every handler all values reach the same code.
     */
    public final int type;
    public final ChannelPageController owner;

    public ContentActionListener(final ChannelPageController adapter,
                                 int type) {
        this.type = type;
        this.owner = adapter;
    }

    /**
     * Every type hides the same container once the content page animation ends.
     */
    @Override
    public void onContentPageAnimEnd() {
        switch (type) {
            case 5:
            case 7:
            default:
                MainActivity.instance.findViewById(R.id.flVelneZoFragmentAndContentPage).setVisibility(View.GONE);
                break;
            case 14:
                MainActivity.instance.findViewById(R.id.flVelneZoFragmentAndContentPage).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On close, every type resets the title size to the base size plus the seek-bar offset and
     * refreshes the whole list.
     */
    @Override
    public void onClose() {
        switch (type) {
            case 0:
            case 2:
            case 5:
            case 7:
            case 10:
            case 12:
            default:
                // When titleView is not bound, only the resize is skipped; notifyDataSetChanged
                // still runs.
                if (owner.titleView != null) {
                    owner.titleView.setTextSize(MainActivity.h1mDp + MainActivity.seekBarOffset);
                }
                owner.notifyDataSetChanged();
                break;
            case 14:
                if (owner.titleView != null) {
                    owner.titleView.setTextSize(MainActivity.h1mDp + MainActivity.seekBarOffset);
                }
                owner.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Every type records a saved-article event. channelItem is not passed on.
     */
    public void onItemAction(ChannelItem channelItem,
                             NewsItem newsItem,
                             SpecialEventParameters variousEventParameters) {
        switch (type) {
            case 0:
            case 2:
            case 5:
            case 7:
            default:
                ChannelPageController.trackSaveArticle(owner.context, newsItem, variousEventParameters);
                break;
        }
    }

    public void onItemTap(ChannelItem channelItem,
                          NewsItem newsItem) {
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            default:
                // A tap with a null newsItem does nothing.
                if (newsItem != null) {
                    ChannelPageController.handleNewsClick(owner, channelItem, newsItem);
                }

                break;
        }
    }
}
