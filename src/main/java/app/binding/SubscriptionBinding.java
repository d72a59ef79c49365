/*
 * Binds the subscription screen. The sales record fills the product, expiry date, price and order
 * number texts, the promotion config fills three promotional texts, and the subscribed flag
 * decides whether the promotion layout is shown. Each of setVariable's three ids stores its value,
 * sets one dirty bit (sales record 0x1, subscribed 0x2, promotion 0x4) and requests a rebind.
 * invalidateAll sets 0x8, which every group's mask includes. executeBindings takes and clears the
 * flags under the lock, computes values for the dirty groups, then writes only those groups'
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.PromoteConfig;
import com.galmebex.econdailyplus.result.SalesRecordData;

import app.decode.TextBindingAdapter;
import solver.PriceFormatter;

public final class SubscriptionBinding extends SubscriptionBaseBinding  {

    /**
     * Ids mapped to slots 9 through 24; slots 0 to 8 are not listed in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iab_subs_nestedscrollview, 9);
        sViewsWithIds.put(R.id.subscription_status_layout, 10);
        sViewsWithIds.put(R.id.subscription_status_backgroundimage, 11);
        sViewsWithIds.put(R.id.icon_rtick, 12);
        sViewsWithIds.put(R.id.subscription_status_manage_btn, 13);
        sViewsWithIds.put(R.id.iab_fragment_product_name, 14);
        sViewsWithIds.put(R.id.iab_subs_topbigimage, 15);
        sViewsWithIds.put(R.id.icon_deco_coupon, 16);
        sViewsWithIds.put(R.id.subscription_promo_tv1, 17);
        sViewsWithIds.put(R.id.icon_info_primary, 18);
        sViewsWithIds.put(R.id.btn_subscription_promo, 19);
        sViewsWithIds.put(R.id.iab_timer_webView, 20);
        sViewsWithIds.put(R.id.iab_subs_recycler_view, 21);
        sViewsWithIds.put(R.id.line_v, 22);
        sViewsWithIds.put(R.id.iab_subs_notematter, 23);
        sViewsWithIds.put(R.id.iab_subs_SalesInfo, 24);
    }
    /**
     * Three promotional texts known only by slots 6, 7 and 8; they receive the event title, event
     * info and product active time of the promotion config.
     */
    public final android.widget.TextView mboundView6;
    public final android.widget.TextView mboundView7;
    public final android.widget.TextView mboundView8;
    /**
     * Starts at -1 so all bits count as pending until the constructor's invalidateAll sets just
     * 0x8.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionBinding(View root) {
        // 25 is the slot count, covering slots 0 through 24.
        this(root, mapBindings(null, root, 25, null, sViewsWithIds));
    }

    private SubscriptionBinding(View root, Object[] bindings) {
        // Slots 0 to 5, 20 and 24 become the base class fields. Each cast must match the view type
        // in the layout, or construction fails with ClassCastException.
        super(null, root, (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[1],
              (TextView) bindings[3], (TextView) bindings[2], (WebView) bindings[24], (WebView) bindings[20],
              (RelativeLayout) bindings[5]);
        // views mapped by the layout but not kept as fields
        Button promoButton = (Button) bindings[19];
        TextView productNameText = (TextView) bindings[14];
        NestedScrollView scrollView = (NestedScrollView) bindings[9];
        TextView noteText = (TextView) bindings[23];
        RecyclerView recyclerView = (RecyclerView) bindings[21];
        ImageView topImage = (ImageView) bindings[15];
        ImageView couponIcon = (ImageView) bindings[16];
        RelativeLayout infoLayout = (RelativeLayout) bindings[18];
        ImageView tickIcon = (ImageView) bindings[12];
        LinearLayout lineLayout = (LinearLayout) bindings[22];
        TextView promoText = (TextView) bindings[17];
        ImageView statusBackground = (ImageView) bindings[11];
        RelativeLayout statusLayout = (RelativeLayout) bindings[10];
        TextView manageText = (TextView) bindings[13];
        // Tags on the mapped views are cleared once they have been mapped.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.priceView.setTag(null);
        this.ecOrderView.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.promoLayout.setTag(null);
        // setRootTag associates this binding with root so it can be looked up from the view,
        // before invalidateAll schedules the first pass.
        setRootTag(root);
        // The first pass refreshes every group, because 0x8 satisfies the 0x9, 0xa and 0xc masks.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three variables are read into locals once, after the flags are taken, so one pass
        // works from one set of values.
        SalesRecordData salesRecord = mSalesRecord;
        Boolean isSubscribed = mIsSubscribed;
        PromoteConfig promoteConfig = mPromoteConfig;
        int isSubscribedViewVISIBLEViewGONE = 0;
        java.lang.String promoteConfigEventTitle = null;
        java.lang.String salesRecordSalesProject;
        java.lang.String salesRecordEcOrderNumber;
        java.lang.String salesRecordExpireTime;
        java.lang.String salesRecordPriceText;

        // Mask 0x9 means the sales-record bit or a full invalidate.
        if ((dirtyFlags & 0x9L) != 0) {
                // The price is concatenated with a trailing space before PriceFormatter.format,
                // and the iab_priceunit string is appended to the result; for a price of 1200 the
                // formatter receives "1200 ".
                int salesRecordPrice;
                if (salesRecord != null) {
                    // read salesRecord.salesProject
                    salesRecordSalesProject = salesRecord.getSalesProject();
                    // read salesRecord.ecOrderNumber
                    salesRecordEcOrderNumber = salesRecord.getEcOrderNumber();
                    // read salesRecord.expireTime
                    salesRecordExpireTime = salesRecord.getExpireTime();
                    // read salesRecord.price
                    salesRecordPrice = salesRecord.getPrice();
                }
                else {
                    // A null sales record gives price 0 and null texts, so the price view still
                    // shows 0 followed by the unit while the other three texts get null.
                    salesRecordPrice = 0;
                    salesRecordSalesProject = null;
                    salesRecordEcOrderNumber = null;
                    salesRecordExpireTime = null;
                }

                // price followed by the price unit string
                salesRecordPriceText = PriceFormatter.format(salesRecordPrice + " ").append(priceView.getResources().getString(R.string.iab_priceunit)).toString();
        }
        else {
            // These nulls are never written, because the view writes below use the same 0x9 mask.
            salesRecordPriceText = null;
            salesRecordSalesProject = null;
            salesRecordEcOrderNumber = null;
            salesRecordExpireTime = null;
        }
        // Mask 0xa means the subscribed bit or a full invalidate.
        long isSubscribedDirtyFlags = dirtyFlags & 0xaL;
        if (isSubscribedDirtyFlags != 0) {
            // read isSubscribed
            boolean isSubscribedUnboxed = ViewDataBinding.safeUnbox(isSubscribed);
            // This inner test repeats the outer one and always holds here. It records 0x20 for
            // subscribed or 0x10 for not subscribed, and only in the local flags, not in
            // mDirtyFlags.
            if (isSubscribedDirtyFlags != 0) {
                if (isSubscribedUnboxed) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: null or false unboxes to false and gives View.GONE, hiding the promotion
            // layout; true leaves 0, which is View.VISIBLE.
            if (!isSubscribedUnboxed) {
                isSubscribedViewVISIBLEViewGONE = View.GONE;
            }
        }

        // Mask 0xc means the promotion bit or a full invalidate.
        long promoteConfigDirtyFlags = dirtyFlags & 0xcL;
        java.lang.String promoteConfigEventInfo;
        java.lang.String promoteConfigProductActivetime;
        // No promotion bit or a null config leaves all three promotion strings null; the event
        // title is already null from its declaration, so only the other two are reset here.
        if (promoteConfigDirtyFlags != 0 && promoteConfig != null) {
            // read promoteConfig.product_activetime
            promoteConfigProductActivetime = promoteConfig.getProduct_activetime();
            // read promoteConfig.event_info
            promoteConfigEventInfo = promoteConfig.getEvent_info();
            // read promoteConfig.event_title
            promoteConfigEventTitle = promoteConfig.getEvent_title();
        }
        else {
            promoteConfigProductActivetime = null;
            promoteConfigEventInfo = null;
        }

        // The four sales-record texts are written only on 0x9, so setting another variable leaves
        // them as they were.
        if ((dirtyFlags & 0x9L) != 0) {

            TextBindingAdapter.setText(this.titleView, salesRecordSalesProject);
            TextBindingAdapter.setText(this.dateView, salesRecordExpireTime);
            TextBindingAdapter.setText(this.priceView, salesRecordPriceText);
            TextBindingAdapter.setText(this.ecOrderView, salesRecordEcOrderNumber);
        }
        // Reuses the 0xc result from above; with a null config the three promotional texts are set
        // from null.
        if (promoteConfigDirtyFlags != 0) {

            TextBindingAdapter.setText(this.mboundView6, promoteConfigEventTitle);
            TextBindingAdapter.setText(this.mboundView7, promoteConfigEventInfo);
            TextBindingAdapter.setText(this.mboundView8, promoteConfigProductActivetime);
        }
        // Visibility is written only on the subscribed bit or a full invalidate; setting only the
        // promotion config, for example, never changes it.
        if ((dirtyFlags & 0xaL) != 0) {

            this.promoLayout.setVisibility(isSubscribedViewVISIBLEViewGONE);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, clearing bits 0x1 to 0x4; nothing is lost, since 0x8
                // makes every group recompute.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 19, 20 and 17 select the sales record, the subscribed flag and the promotion config.
        // Each sets its own bit so the next pass recomputes only that group. A value of the wrong
        // type fails the cast, and any other id returns false.
        if (19 == variableId) {
            this.mSalesRecord = (SalesRecordData) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(19);
            super.requestRebind();
        }
        else if (20 == variableId) {
            this.mIsSubscribed = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (17 == variableId) {
            this.mPromoteConfig = (PromoteConfig) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;

    }

}
