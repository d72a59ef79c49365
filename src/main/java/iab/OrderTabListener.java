/*
 * Sends an order-event screen view each time the product ViewPager's scroll state changes, storing
 * the new sub-page name on the fragment and recording the other page as the previous one. The
 * first time the pager leaves the idle state, it also logs a product view for every entry of the
 * static inappProductList and then sets isLoading so that this happens only once.
 */
package iab;

import androidx.viewpager.widget.ViewPager;

import android.content.Context;

import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

import java.util.List;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ReadArticleState;
import analytics2.ReadContentEvent;
import analytics2.ScrollContentEvent;
import app.pager.PageChangeListener;

public final class OrderTabListener implements ViewPager.OnPageChangeListener {
    public final IabFragment viewModel;

    public OrderTabListener(IabFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        final String TAG = IabFragment.fromPage;
        final ReadArticleState readArticle = ReadArticleState.INSTANCE;
        final ScrollContentEvent scrollEvent = ScrollContentEvent.INSTANCE;
        final ReadContentEvent readEvent = ReadContentEvent.INSTANCE;
        IabFragment target = viewModel;

        // State 0 is ViewPager's idle state: subPage becomes the ReadContentEvent screen name and
        // the previous page becomes the ScrollContentEvent one; any other state swaps the two.
        if (i == 0) {
            final Context context = target.getContext();
            // When the fragment has no context (getContext returns null), nothing is sent.
            if (context != null) {
                try {
                    target.subPage = AppAnalytics.getScreenName(readEvent);
                    AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(scrollEvent));
                    // Exceptions from the analytics calls are caught and printed, so a failing
                    // event does not propagate out of the pager callback.
                    AppAnalytics.sendScreenViewFull(context, EventCategory.order_event, target.subPage, AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, readArticle, null), "app_other", AppAnalytics.getSubTypeLabel(readArticle), null, null, null, null, null, null, null, null, null, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            final Context context = target.getContext();
            if (context != null) {
                try {
                    target.subPage = AppAnalytics.getScreenName(scrollEvent);
                    AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(readEvent));
                    AppAnalytics.sendScreenViewFull(context, EventCategory.order_event, target.subPage, AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, readArticle, null), "app_other", AppAnalytics.getSubTypeLabel(readArticle), null, null, null, null, null, null, null, null, null, null);
                    // isLoading is set after the first pass, so while it stays true later scroll
                    // states skip the per-product tracking.
                    if (!target.isLoading) {
                        for (ServerIABDataResult.Product item : (List<ServerIABDataResult.Product>) IabFragment.inappProductList) {
                            target.trackProductView(item);
                        }
                        target.isLoading = true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
