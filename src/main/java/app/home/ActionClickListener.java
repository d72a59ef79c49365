/*
 * Dispatches one click to a behaviour chosen by the kind code fixed at construction, reading its
 * three untyped references through casts that only hold for that kind. Kind 0 reports the click to
 * the ScreenDetail's callbacks and opens the action's URL, through a Custom Tabs intent when
 * possible or a plain VIEW intent otherwise. It then dismisses the screen and clears its
 * currentItem and callbacks. Kind 1 hides three layouts, kind 6 picks a sub-item by pager
 * position, and kind 9 logs a promotion click and switches the main page. Every other kind
 * forwards the tap to a ContentActionListener.
 */
package app.home;

import checks.StockCheckCallback;

import messaging.ContentPageCaller;
import messaging.FavoriteHomeScreen;

import actions.ClickAction;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import connection.HistoryArticleScreen;

import com.google.android.gms.internal.ads.dh0;
import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.ContentActionListener;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.NewsArticleClickHandler;
import com.galmebex.econdailyplus.NewsHostCallback;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

import analytics2.AppAnalytics;

import app.home2.ChannelPagerHolder;

import requests.PointRequest;

import java.util.List;

import screens.AuthorLatestScreen;

import tasks.CallbackTask;

import work.TaskSource;

public final class ActionClickListener implements View.OnClickListener{

    @Override
    public final void onClick ( View view){
        // Nothing checks kind against the arguments, so an object of the wrong type for the kind
        // fails with ClassCastException at its first cast.
        switch (kind) {
            case 0: {
                // For kind 0, extra is the Activity used to query the package manager and start
                // intents, payload is a ClickAction whose url may be null, and owner is the
                // ScreenDetail to dismiss.
                Activity activity = (Activity) extra;
                ClickAction action = (ClickAction) payload;
                String link = action.url;
                ScreenDetail screen = (ScreenDetail) owner;
                FavoriteHomeScreen callbacks = screen.callbacks;
                // Callbacks are optional; with none set, the link is still opened and the screen
                // dismissed.
                if (callbacks != null) {
                    dh0 displayCallbacks = (dh0) callbacks;
                    // When the request held in h is active, a null link is reported at once as a
                    // CLICK, while a non-null link is wrapped with the action in a CallbackTask
                    // that is prepared and passed to dh0.g with the AuthorLatestScreen target;
                    // when it is not active, d() is called instead.
                    if (((PointRequest) displayCallbacks.h).isActive()) {
                        if (link == null) {
                            displayCallbacks.h(ContentPageCaller.CLICK);
                        } else {
                            StockCheckCallback checkCallback = new StockCheckCallback(displayCallbacks, 9, action);
                            TaskSource checkAuth = new CallbackTask(1, checkCallback);
                            if (!displayCallbacks.a) {
                                displayCallbacks.c();
                            }

                            dh0.g(checkAuth.prepare(), ((AuthorLatestScreen) displayCallbacks.d).target);
                        }
                    } else {
                        displayCallbacks.d();
                    }
                }
                // A null link gives a null Uri, which skips the Custom Tabs branch and reaches the
                // plain VIEW intent with no data.
                Uri uri = link == null ? null : Uri.parse(link);
                if (uri != null) {
                    String scheme = uri.getScheme();
                    // Only http and https qualify, compared without case; a mailto link or one
                    // with no scheme goes to the generic VIEW intent.
                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        // 有 Custom Tabs 服务时用 Custom Tabs 开启
                        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                        // Setting the package limits the service query to that one package, so the
                        // tab path is taken only when it exposes the Custom Tabs service; a null
                        // or empty result falls through to the VIEW intent.
                        serviceIntent.setPackage("com.android.chrome");
                        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(serviceIntent, 0);
                        if (services != null && !services.isEmpty()) {
                            PointRequest client = new HistoryArticleScreen(9).build();
                            Intent tabIntent = (Intent) client.intent;
                            // The same two flags are added here as to the fallback intent below,
                            // so both paths launch with identical flags.
                            tabIntent.addFlags(1073741824);
                            tabIntent.addFlags(268435456);
                            tabIntent.setData(uri);
                            // The start bundle built alongside the tab intent is passed with it,
                            // and the screen is dismissed and cleared here because the return
                            // skips the shared cleanup below.
                            activity.startActivity(tabIntent, (Bundle) client.startBundle);
                            screen.dismiss(activity);
                            screen.currentItem = null;
                            screen.callbacks = null;
                            return;
                        }
                    }
                }
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Resolution is checked so that an intent no activity can handle is never started;
                // the screen is dismissed and cleared whether or not anything was launched.
                ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
                intent.addFlags(1073741824);
                intent.addFlags(268435456);
                if (resolveInfo != null) {
                    activity.startActivity(intent);
                }
                screen.dismiss(activity);
                screen.currentItem = null;
                screen.callbacks = null;
                break;
            }

            // Kind 1 expects all three references to be RelativeLayouts; GONE also removes them
            // from layout space.
            case 1: {
                ((RelativeLayout) payload).setVisibility(View.GONE);
                ((RelativeLayout) extra).setVisibility(View.GONE);
                ((RelativeLayout) owner).setVisibility(View.GONE);
                break;
            }

            // Kinds 2 to 5, 7, 8 and any unlisted value share this forwarding: payload is the
            // listener, extra the channel and owner the tapped news item.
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

                // The sub-item is looked up at the pager holder's currentPosition in the channel's
                // sub-category list, so that position must be in range; position 2 needs at least
                // three sub-items.
                NewsItem obj = (NewsItem) channelItem.getSubCategoryItem().get(((ChannelPagerHolder) owner).currentPosition);
                handler.onSubItemTap(channelItem, obj);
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
                NewsHostCallback callback = (NewsHostCallback) payload;
                NewsItem obj = (NewsItem) owner;

                ChannelPageController host = callback.host;
                ChannelPageController.trackPromotionClick(host, obj.getEntity().getHeadline(), "首頁_專欄下方");
                AppAnalytics.setPreviousPage(MainActivity.defaultShareText);

                // host.activity is cast to MainActivity, so this kind only works for a controller
                // hosted by that activity.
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
     * owner, payload and extra hold differently typed objects depending on kind; the casts in
     * onClick define each kind's contract.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int kind;

    public ActionClickListener(Object owner, Object payload, Object extra, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * Takes the same references in payload, extra, owner order; the swapped flag is never read and
     * only gives this overload a signature distinct from the one above, which has the same three
     * Object and int parameters.
     */
    public ActionClickListener(Object payload, Object extra, Object owner, int kind, boolean swapped) {
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

}
