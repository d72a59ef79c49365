/*
 * Concrete binding that finds its views once and copies fields of a SalesRecordData and a
 * PromoteConfig into seven text views. Setters store the variable, set bit 0x1 (sales record) or
 * 0x2 (promote config) under the lock, notify observers and request a rebind; invalidateAll sets
 * 0x4. executeBindings takes and clears the mask and reads getters from whichever variables are
 * dirty. It then builds the price text and writes only the view groups whose own bit or the 0x4
 * bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.PromoteConfig;
import com.galmebex.econdailyplus.result.SalesRecordData;

import app.decode.TextBindingAdapter;
import solver.PriceFormatter;

public final class SubscriptionStatusBindingImpl extends SubscriptionStatusBinding {

  /**
   * Maps layout view ids to slots in the 22-entry array from mapBindings. Slot 0 is the root and
   * slots 1 to 7 are the untagged text views, so those indices do not appear here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subscription_status_layout, 8);
    sViewsWithIds.put(R.id.subscription_status_backgroundimage, 9);
    sViewsWithIds.put(R.id.icon_rtick, 10);
    sViewsWithIds.put(R.id.subscription_status_manage_btn, 11);
    sViewsWithIds.put(R.id.iab_fragment_product_name, 12);
    sViewsWithIds.put(R.id.iab_subs_topbigimage, 13);
    sViewsWithIds.put(R.id.subscription_promo_layout, 14);
    sViewsWithIds.put(R.id.coupon_title_layout, 15);
    sViewsWithIds.put(R.id.icon_deco_coupon, 16);
    sViewsWithIds.put(R.id.subscription_promo_tv1, 17);
    sViewsWithIds.put(R.id.icon_info_primary, 18);
    sViewsWithIds.put(R.id.btn_subscription_promo, 19);
    sViewsWithIds.put(R.id.iab_timer_view, 20);
    sViewsWithIds.put(R.id.iab_timer_webView, 21);
  }
  // views
  @NonNull
  public final android.widget.TextView eventInfoView;

  /**
   * eventTitleView, eventInfoView and productActiveTimeView come from slots 5 to 7 and exist only
   * in this subclass; they show the PromoteConfig texts.
   */
  @NonNull
  public final android.widget.TextView eventTitleView;

  @NonNull
  public final android.widget.TextView productActiveTimeView;

  /**
   * -1 until the constructor's invalidateAll replaces it with 0x4.
   */
  public long dirtyFlags = -1;

  public SubscriptionStatusBindingImpl(@NonNull View root) {
    this(root, mapBindings(null, root, 22, null, sViewsWithIds));
  }

  private SubscriptionStatusBindingImpl(View root, Object[] bindings) {
    // Slots follow the base constructor's order: for example, 19 is the action button, 4
    // expireView, 1 orderNumberView, 3 priceView and 2 titleView.
    super(null, root, (android.widget.Button) bindings[19], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[13], (android.widget.FrameLayout) bindings[20], (android.webkit.WebView) bindings[21]
        , (android.widget.RelativeLayout) bindings[18], (android.widget.RelativeLayout) bindings[14], (android.widget.RelativeLayout) bindings[8], (android.widget.TextView) bindings[11]);
    this.expireView.setTag(null);
    this.orderNumberView.setTag(null);
    this.priceView.setTag(null);
    // The root in slot 0 is cast to LinearLayout below, so the layout root must be one or the cast
    // throws ClassCastException. Clearing tags on it and on the text views removes the markers
    // mapBindings used to find them.
    this.titleView.setTag(null);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.eventTitleView = (android.widget.TextView) bindings[5];
    this.eventTitleView.setTag(null);
    this.eventInfoView = (android.widget.TextView) bindings[6];
    this.eventInfoView.setTag(null);
    this.productActiveTimeView = (android.widget.TextView) bindings[7];
    this.productActiveTimeView.setTag(null);
    setRootTag(root);
    // The full-refresh bit 0x4 makes the first executeBindings write all seven text views.
    invalidateAll();
  }

  @Override
  public void setPromoteConfig(@Nullable PromoteConfig promoteConfig) {
    this.promoteConfig = promoteConfig;
    // The bit is set under the lock so a concurrent executeBindings clearing the mask cannot drop
    // it; id 17 matches setVariable.
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setSalesRecord(@Nullable SalesRecordData salesRecord) {
    this.salesRecord = salesRecord;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.galmebex.econdailyplus.result.SalesRecordData currentValueOfSalesRecord = salesRecord;
    com.galmebex.econdailyplus.api.model.PromoteConfig currentValueOfPromoteConfig = promoteConfig;
    java.lang.String expireTimeRoundOfSalesRecord = null;
    java.lang.String productActivetimeRoundOfPromoteConfig = null;
    java.lang.String priceTextRoundOfSalesRecord = null;
    int priceRoundOfSalesRecord = 0;
    java.lang.String ecOrderNumberRoundOfSalesRecord = null;
    java.lang.String salesProjectRoundOfSalesRecord = null;
    java.lang.String eventInfoRoundOfPromoteConfig = null;
    java.lang.String eventTitleRoundOfPromoteConfig = null;

    // 0x5 is the sales-record bit plus full refresh; 0x6 below is the promote-config bit plus full
    // refresh.
    long dirtyFlagsAndBattrueAndSalesRecordNull = dirtyFlags & 0x5L;
    if (dirtyFlagsAndBattrueAndSalesRecordNull != 0) {

      // With a null record the getters are skipped, leaving three strings null and price 0.
      // Example: price 1200 gives the builder argument "1200 ", to which the iab_priceunit string
      // is appended.
      if (currentValueOfSalesRecord != null) {
        // read RoundOfSalesRecord?.getSalesProject()
        salesProjectRoundOfSalesRecord = currentValueOfSalesRecord.getSalesProject();
        // read RoundOfSalesRecord?.getEcOrderNumber()
        ecOrderNumberRoundOfSalesRecord = currentValueOfSalesRecord.getEcOrderNumber();
        // read RoundOfSalesRecord?.getExpireTime()
        expireTimeRoundOfSalesRecord = currentValueOfSalesRecord.getExpireTime();
        // read RoundOfSalesRecord?.getPrice()
        priceRoundOfSalesRecord = currentValueOfSalesRecord.getPrice();
      }
      // price followed by the currency unit; a missing record shows price 0
      priceTextRoundOfSalesRecord = PriceFormatter.newBuilder(priceRoundOfSalesRecord + " ").append(this.priceView.getResources().getString(R.string.iab_priceunit)).toString();
    }
    long dirtyFlagsAndBattrueAndPromoteConfigNull = dirtyFlags & 0x6L;
    // Needs both the dirty bit and a non-null config; otherwise the three strings stay null and
    // are still passed to setText below when the bit is set.
    if (dirtyFlagsAndBattrueAndPromoteConfigNull != 0 && currentValueOfPromoteConfig != null) {
      // read RoundOfPromoteConfig?.getProduct_activetime()
      productActivetimeRoundOfPromoteConfig = currentValueOfPromoteConfig.getProduct_activetime();
      // read RoundOfPromoteConfig?.getEvent_info()
      eventInfoRoundOfPromoteConfig = currentValueOfPromoteConfig.getEvent_info();
      // read RoundOfPromoteConfig?.getEvent_title()
      eventTitleRoundOfPromoteConfig = currentValueOfPromoteConfig.getEvent_title();
    }
    // Example: after only setPromoteConfig the mask is 0x2. 0x2 & 0x5 is 0, so these four sales
    // views keep their text, while 0x2 & 0x6 writes the three promote views.
    if (dirtyFlagsAndBattrueAndSalesRecordNull != 0) {
      TextBindingAdapter.setText(this.expireView, expireTimeRoundOfSalesRecord);
      TextBindingAdapter.setText(this.orderNumberView, ecOrderNumberRoundOfSalesRecord);
      TextBindingAdapter.setText(this.priceView, priceTextRoundOfSalesRecord);
      TextBindingAdapter.setText(this.titleView, salesProjectRoundOfSalesRecord);
    }
    if (dirtyFlagsAndBattrueAndPromoteConfigNull != 0) {
      TextBindingAdapter.setText(this.eventTitleView, eventTitleRoundOfPromoteConfig);
      TextBindingAdapter.setText(this.eventInfoView, eventInfoRoundOfPromoteConfig);
      TextBindingAdapter.setText(this.productActiveTimeView, productActivetimeRoundOfPromoteConfig);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, so pending 0x1 or 0x2 bits are dropped; 0x4 is in both masks, so
      // every view is still written.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 19 and 17 match the ids the setters pass to notifyPropertyChanged; a value of the wrong
    // type throws ClassCastException at the cast.
    if (19 == variableId) {
      setSalesRecord((SalesRecordData) variable);
    } else if (17 == variableId) {
      setPromoteConfig((PromoteConfig) variable);
    } else {
      // Any other id returns false and leaves state unchanged.
      variableSet = false;
    }
    return variableSet;
  }
}
