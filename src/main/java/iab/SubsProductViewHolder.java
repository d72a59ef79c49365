/*
 * Binds one subscription product to its row, adds one buy button per product group, and reports
 * purchase events to analytics. bind may run many times on a recycled holder, so it clears the old
 * buttons first. setMode toggles the discount line. trackEvent picks the price to report and
 * catches any failure, so an analytics error stays inside it.
 */
package iab;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ReadArticleState;
import analytics2.ScrollContentEvent;
import app.binding.IabSubItemBindingBase;
import callbacks.PurchaseCallback;

/**
 * A row of the subscription list: one product with a buy button for each product of its group
 * (PurchaseClickListener kind 3 buys it); callback's target is the IabSubsFragment.
 */
public final class SubsProductViewHolder extends RecyclerView.ViewHolder {
    public final IabSubItemBindingBase binding;
    public PurchaseCallback callback;

    public SubsProductViewHolder(IabSubItemBindingBase binding, PurchaseCallback callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    public final void bind(ServerIABDataResult.Product product) {
        binding.setProduct(product);
        // Pushes the product into the views now rather than on the next frame, before the buttons
        // are rebuilt.
        binding.executePendingBindings();
        binding.priceListLayout.removeAllViews();
        // A product without groups keeps an empty price list.
        if (product.getProduct_group_list() == null) return;
        for (ServerIABDataResult.Product.ProductGroup group : product.getProduct_group_list()) {
            Button buy = new Button(itemView.getContext());
            String unit = group.getProduct_price_unit() == null ? "" : group.getProduct_price_unit() + " ";
            // The label is the name, two spaces, the unit followed by a space if there is one, and
            // the rounded original price: name Monthly, unit TWD and price 149.6 give "Monthly
            // TWD 150".
            buy.setText(group.getProduct_name() + "  " + unit + Math.round(group.getProduct_originalprice()));
            buy.setOnClickListener(new PurchaseClickListener(this, 3, group));
            binding.priceListLayout.addView(buy);
        }
    }

    /** The promo header: mode 1 hides the discount line, mode 0 shows the promo price and its deadline. */
    public final void setMode(int mode, String promoPrice, String promoTime) {
        // Any mode other than 1 shows the line, not just mode 0.
        binding.discountLayout.setVisibility(mode == 1 ? android.view.View.GONE : android.view.View.VISIBLE);
        TextView discount = binding.discountView;
        discount.setText(mode == 1 ? "" : promoPrice + " " + promoTime);
    }

    public final void trackEvent(String action, ServerIABDataResult.Product.ProductGroup group) {
        try {
            Integer discount = group.getProduct_discountprice_twd();
            // A logged-in member, or a group without a positive discount, reports the original TWD
            // price; otherwise the discount is reported. Not logged in, with discount 99 and
            // original 149, reports 99; logged in, it reports 149.
            Integer price = MainActivity.isLoggedIn() || discount == null || discount <= 0
                    ? group.getProduct_originalprice_twd() : discount;
            FATransitionEventParameters params = new FATransitionEventParameters(
                    group.getProduct_name(), group.getProduct_name(), group.getStore_id(), price);
            ReadArticleState state = ReadArticleState.INSTANCE;
            AppAnalytics.sendEvent(itemView.getContext(), action, "order_event",
                    AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE),
                    AppAnalytics.buildTrackingPathWithParent(EventSource.app_other, state, null),
                    "app_other", AppAnalytics.getSubTypeLabel(state), null, null, null, null, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
