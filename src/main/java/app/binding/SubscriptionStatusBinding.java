/*
 * Abstract binding for a layout showing a sales record (title, order number, price, expiry) and
 * promotion texts. It exposes twelve view fields and two variables, a SalesRecordData and a
 * PromoteConfig. SubscriptionStatusBindingImpl resolves the views and implements both setters. Its
 * executeBindings copies fields of the two variables into the text views held here and in that
 * subclass.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.api.model.PromoteConfig;
import com.galmebex.econdailyplus.result.SalesRecordData;

public abstract class SubscriptionStatusBinding extends ViewDataBinding {

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final TextView expireView;

  @NonNull
  public final RelativeLayout manageLayout;

  @NonNull
  public final TextView manageButtonView;

  @NonNull
  public final TextView orderNumberView;

  @NonNull
  public final RelativeLayout subscriptionPromoLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  // variables
  public SalesRecordData salesRecord;

  /**
   * salesRecord and promoteConfig hold the last values given to the setters and may be null; the
   * subclass reads them in executeBindings.
   */
  public PromoteConfig promoteConfig;

  /**
   * Parameters are positional, and the Impl passes its bindings in this order. Several fields are
   * named differently from their parameter: subscriptionPromoBtn becomes actionButton,
   * subsTopBigImage statusImage, iabTimerView container, iabTimerWebView webView,
   * infoPrimaryIcon couponLayout, subscriptionStatusLayout manageLayout, manageButton
   * manageButtonView.
   */
  public SubscriptionStatusBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root,
      Button subscriptionPromoBtn, TextView expireView,
      TextView orderNumberView, TextView priceView, TextView titleView,
      ImageView subsTopBigImage, FrameLayout iabTimerView,
      WebView iabTimerWebView,
      RelativeLayout infoPrimaryIcon, RelativeLayout subscriptionPromoLayout,
      RelativeLayout subscriptionStatusLayout,
      TextView manageButton) {
    // 0 observable local fields; being abstract, the class is built only through a subclass
    // constructor such as SubscriptionStatusBindingImpl's.
    super(_bindingComponent, _root, 0);
    this.statusImage = subsTopBigImage;
    this.actionButton = subscriptionPromoBtn;
    this.container = iabTimerView;
    this.couponLayout = infoPrimaryIcon;
    this.expireView = expireView;
    this.manageLayout = subscriptionStatusLayout;
    this.manageButtonView = manageButton;
    this.orderNumberView = orderNumberView;
    this.subscriptionPromoLayout = subscriptionPromoLayout;
    this.priceView = priceView;
    this.titleView = titleView;
    this.webView = iabTimerWebView;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind; null is accepted.
   */
  public abstract void setSalesRecord(@Nullable SalesRecordData salesRecord);

  public abstract void setPromoteConfig(@Nullable PromoteConfig promoteConfig);
}
