/*
 * Handles clicks on the image carousel, chosen by mode. Mode 0 opens the current page's article,
 * mode 1 moves to the previous page, and any other value moves to the next page. Every path
 * reaches the ChannelPagerHolder2 through the adapter's pageListener TaggedValue. Mode 0 logs the
 * click and adds a platform flag to galmebex.com links. It then syncs web cookies and opens an
 * in-app browser chosen by MainActivity.themeMode.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.EdnInAppBrowserActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.SearchPageListener;
import com.galmebex.econdailyplus.TaggedValue;
import com.galmebex.lib.inappbrowser.InAppBrowserActivity;

public final class PagerClickListener implements View.OnClickListener {
    /**
     * 0 opens the article, 1 goes back one page, any other value goes forward one page.
     */
    public final int mode;
    public final ImagePagerAdapter holder;

    public PagerClickListener(ImagePagerAdapter holder, int i3) {
        this.mode = i3;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ImagePagerAdapter holder = this.holder;
        switch (mode) {
            case 0:
                // pageListener must be a TaggedValue whose value is a ChannelPagerHolder2,
                // as ChannelPagerHolder2.bind sets it.
                TaggedValue callback = (TaggedValue) holder.pageListener;
                if (callback != null) {
                    int currentPage = holder.currentPage;
                    ChannelPagerHolder2 holder2 = ((ChannelPagerHolder2) callback.value);
                    SearchPageListener searchPageListener = holder2.listener;
                    if (searchPageListener != null) {
                        ChannelItem channel = holder2.channel;
                        // The adapter's current page indexes the channel's sub-items directly. The
                        // item must be a NewsItem, and a page beyond the list throws
                        // IndexOutOfBoundsException, which is not caught here.
                        NewsItem data = (NewsItem) channel.getSubCategoryItem().get(currentPage);
                        ChannelPageController page = searchPageListener.searchPage;
                        Context context = page.context;
                        if (data != null) {
                            // The click label is "首頁_" followed by the channel name, for example
                            // "首頁_財經" for a channel named 財經.
                            ChannelPageController.trackItemClick(page, data.getEntity().getHeadline(), "首頁_" + channel.getUdnMobileName());
                            String url = data.getInfo().getUrl();
                            if (url != null) {
                                // Only links containing "galmebex.com" get the platform flag, joined by
                                // '&' when a query exists. "path?id=1" becomes
                                // "path?id=1&platform=Android", and "path" becomes
                                // "path?platform=Android".
                                if (url.contains("galmebex.com")) {
                                    if (url.contains("?")) {
                                        url += "&platform=Android";
                                    } else {
                                        url += "?platform=Android";
                                    }
                                }
                            } else {
                                url = "";
                            }
                            // Cookies are synced for the final URL before any browser opens, and
                            // the page context must be an Activity.
                            MemberSession.syncWebCookies((Activity) context, url);
                            context.getResources().getColor(R.color.Gray1);
                            // The flag is set before the browser launches, whichever branch below
                            // opens it.
                            MainActivity.skipResumeRefresh = true;
                            int themeMode = MainActivity.themeMode;
                            // Traced through both checks: 2001 opens with mode 0 once. 2002 opens
                            // with mode 1 once. 2003 opens with 0 when night mode is not forced,
                            // and with 1 when it is. Any other value opens nothing.
                            if (themeMode != 2001) {
                                if (themeMode == 2003) {
                                    
                                    if (!MainActivity.themeHelper.isForcedNightMode(context)) {
                                        InAppBrowserActivity.open(page.context, EdnInAppBrowserActivity.class, url, 0, null, Integer.MIN_VALUE);
                                    }
                                }
                            } else {
                                InAppBrowserActivity.open(page.context, EdnInAppBrowserActivity.class, url, 0, null, Integer.MIN_VALUE);
                            }
                            // themeMode is read again, so this check uses its current value rather
                            // than the one used above.
                            int themeModeCheck = MainActivity.themeMode;
                            if (themeModeCheck != 2002) {
                                if (themeModeCheck != 2003) {
                                    return;
                                }
                                
                                boolean forcedNightMode = MainActivity.themeHelper.isForcedNightMode(context);
                                if (!forcedNightMode) {
                                    return;
                                }
                            }
                            InAppBrowserActivity.open(page.context, EdnInAppBrowserActivity.class, url, 1, null, Integer.MIN_VALUE);
                        }
                    }
                }
                break;
            case 1:
                TaggedValue callback2 = (TaggedValue) holder.pageListener;
                if (callback2 != null)
                    ((ChannelPagerHolder2) callback2.value).viewPager.setCurrentItem(holder.currentPage - 1);
                break;
            default:
                TaggedValue callback3 = (TaggedValue) holder.pageListener;
                if (callback3 != null)
                    ((ChannelPagerHolder2) callback3.value).viewPager.setCurrentItem(holder.currentPage + 1);
                break;
        }
    }
}
