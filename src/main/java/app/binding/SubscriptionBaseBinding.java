/*
 * Declares the views of the subscription screen and the three variables its subclass binds: a
 * sales record, a subscribed flag and a promotion config. Views are handed in already resolved and
 * kept in final fields renamed from their layout ids, for example iabFragmentProductName as
 * titleView and iabSubsTopbigimage as bannerWebView. The constructor registers no observable
 * fields, so the views change only when a variable is set again or the binding is invalidated.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.api.model.PromoteConfig;
import com.galmebex.econdailyplus.result.SalesRecordData;

public abstract class SubscriptionBaseBinding extends ViewDataBinding  {

    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView priceView;
    public final TextView ecOrderView;
    public final WebView timerWebView;
    public final WebView bannerWebView;
    public final RelativeLayout promoLayout;

    public SalesRecordData mSalesRecord;
    /**
     * Boxed Boolean, so it can be null; the subclass unboxes it with safeUnbox, which treats null
     * as false.
     */
    public Boolean mIsSubscribed;
    public PromoteConfig mPromoteConfig;

    public SubscriptionBaseBinding(DataBindingComponent bindingComponent, View root, android.widget.RelativeLayout activitySubscriptionLayout,
        android.widget.TextView iabFragmentProductName, android.widget.TextView iabSubscriptionDate,
        android.widget.TextView iabSubscriptionPrice, android.widget.TextView iabSubscriptionOrderId,
        WebView iabSubsTimerWebView,
        WebView iabSubsTopbigimage,
        android.widget.RelativeLayout subscriptionPromoLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = activitySubscriptionLayout;
        this.titleView = iabFragmentProductName;
        this.dateView = iabSubscriptionDate;
        this.priceView = iabSubscriptionPrice;
        this.ecOrderView = iabSubscriptionOrderId;
        this.timerWebView = iabSubsTimerWebView;
        this.bannerWebView = iabSubsTopbigimage;
        this.promoLayout = subscriptionPromoLayout;
    }
}
