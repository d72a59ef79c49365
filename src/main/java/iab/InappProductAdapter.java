/*
 * Feeds purchasable products to a RecyclerView, one card per product. The constructor sorts the
 * given list in place, newest online time first, so the caller's list is reordered too. Each bind
 * fills the price unit, up to three gift lines, a more-gifts marker and the total-value line. It
 * also marks products the user already owns according to vipAuthority and wires the buy, listen
 * and detail clicks. trackOrderEvent sends an order analytics event with the product's effective
 * price.
 */
package iab;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import app.binding.ProductBindingBase;
import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ReadArticleState;
import analytics2.ScrollContentEvent;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.List;

public final class InappProductAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;

    /**
     * Assigned by the owning fragment right after the adapter is built.
     */
    public callbacks.PurchaseCallback listener;
    /**
     * Invoked with true from onBindViewHolder each time a bound row turns out to be owned.
     */
    public final Function1 refreshCallback;
    public final List products;
    public final VipAuthorityResult vipAuthority;

    public InappProductAdapter(Context context, FragmentActivity activity, VipAuthorityResult vipAuthority, List inappProductArrayList_origon, String custom_page_url, Function1 refreshCallback) {
        Intrinsics.checkNotNullParameter(inappProductArrayList_origon, "inappProductArrayList_origon");
        Intrinsics.checkNotNullParameter(custom_page_url, "custom_page_url");
        try {
            this.refreshCallback = refreshCallback;
            // The context must be an AppCompatActivity; any other context makes this cast throw
            // out of the constructor.
            Intrinsics.checkNotNullExpressionValue(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), "getSupportFragmentManager(...)");
            this.context = context;
            Intrinsics.checkNotNull(activity);
            this.activity = activity;
            this.vipAuthority = vipAuthority;
            this.products = inappProductArrayList_origon;
            // Every product's online time must match this pattern; a null or unparsable value
            // throws, and rethrow passes the ParseException on unchecked.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Sorts the products by online time, newest first; restarts after every swap.
            sort:
            while (true) {
                // Example with millisecond values 1000 at index 0 and 2000 at index 1: the second
                // is newer, so they swap and the scan restarts; the next full scan finds no swap
                // and reaches the break. An empty or one-item list skips the loop at once.
                for (int i = 0; i < this.products.size() - 1; i++) {
                    long time = simpleDateFormat.parse(((ServerIABDataResult.Product) this.products.get(i)).getProduct_onlinetime()).getTime();
                    long nextTime = simpleDateFormat.parse(((ServerIABDataResult.Product) this.products.get(i + 1)).getProduct_onlinetime()).getTime();
                    ((ServerIABDataResult.Product) this.products.get(i)).getProduct_name();
                    ((ServerIABDataResult.Product) this.products.get(i)).getProduct_onlinetime();
                    ((ServerIABDataResult.Product) this.products.get(i + 1)).getProduct_name();
                    ((ServerIABDataResult.Product) this.products.get(i + 1)).getProduct_onlinetime();
                    // Strictly greater: equal times never swap, so ties keep their order.
                    if (nextTime > time) {
                        ServerIABDataResult.Product product = (ServerIABDataResult.Product) this.products.get(i);
                        List list = this.products;
                        list.set(i, list.get(i + 1));
                        this.products.set(i + 1, product);
                        continue sort;
                    }
                }
                break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Errors are printed and swallowed, so a failing event never reaches the caller.
     */
    public final void trackOrderEvent(String action, ServerIABDataResult.Product product) {
        try {
            Integer price;
            // Logged-in users get the original price in the event. Otherwise a discount price
            // above zero wins: a discount of 0 or null falls back to the original price, while a
            // discount of 499 gives 499.
            if (MainActivity.isLoggedIn()) {
                price = product.getProduct_originalprice_twd();
            } else {
                Integer discountPrice = product.getProduct_discountprice_twd();
                price = (discountPrice != null ? discountPrice.intValue() : 0) <= 0 ? product.getProduct_originalprice_twd() : product.getProduct_discountprice_twd();
            }
            String product_name = product.getProduct_name();
            String product_name2 = product.getProduct_name();
            // The product name fills both of the first two fields, followed by the store id and
            // the chosen price.
            FATransitionEventParameters params = new FATransitionEventParameters(
                    product_name,
                    product_name2,
                    product.getStore_id(),
                    price);
            String screenName = AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE);
            EventSource appOther = EventSource.app_other;
            ReadArticleState state = ReadArticleState.INSTANCE;

            // Uses the fixed order_event and app_other labels, the scroll-content screen name and
            // a tracking path built from the app_other source.
            AppAnalytics.sendEvent(
                    this.context,
                    action,
                            "order_event",
                    screenName,
                    AppAnalytics.buildTrackingPathWithParent(appOther, state, null),
                            "app_other",
                    AppAnalytics.getSubTypeLabel(state),
                    null,
                    null,
                    null,
                    null,
                    params
            );
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Counts the sorted list, which is the caller's own list object.
        return this.products.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // Holders come from onCreateViewHolder, which is what makes the ProductViewHolder
            // casts here hold.
            final ServerIABDataResult.Product product = (ServerIABDataResult.Product) this.products.get(position);
            ((ProductViewHolder) holder).binding.setProduct(product);
            VipAuthorityResult vipAuthorityResult = this.vipAuthority;
            List<VipAuthorityResult.Data> data = vipAuthorityResult != null ? vipAuthorityResult.getData() : null;
            final Activity activity = this.activity;
            // A non-null entitlement list first resets the button to the buy-now style, which a
            // recycled holder may still show as bought.
            if (data != null) {
                ((ProductViewHolder) holder).binding.buyButton.setTextColor(context.getColor(R.color.white));
                ((ProductViewHolder) holder).binding.buyButton.setBackgroundResource(R.drawable.btv_primary_roundedcorners_4);
                ((ProductViewHolder) holder).binding.buyButton.setText(activity != null ? activity.getString(R.string.iab_inapp_buynow) : null);
                VipAuthorityResult vipAuthorityResult2 = this.vipAuthority;
                if (vipAuthorityResult2 != null) {
                    final List<VipAuthorityResult.Data> data2 = vipAuthorityResult2.getData();
                    if (data2 != null) {
                        for (VipAuthorityResult.Data data3 : data2) {
                            data3.getType().equals("inapp");
                            data3.getProduct_id();
                            data3.getProduct_id();
                            product.getProduct_id();
                            data3.getProduct_id();
                            data3.getAuthority();
                            // An entry marks ownership only when its type is inapp, its product id
                            // matches this product's and its authority is 1; each match greys the
                            // button, sets the listen label and fires refreshCallback.
                            if (data3.getType().equals("inapp") && product.getProduct_id() == data3.getProduct_id() && data3.getAuthority() == 1) {
                                ((ProductViewHolder) holder).binding.buyButton.setTextColor(context.getColor(R.color.Gray1));
                                ((ProductViewHolder) holder).binding.buyButton.setBackgroundResource(R.drawable.btv_grey5_roundedcorners_4);
                                ((ProductViewHolder) holder).binding.buyButton.setText(activity.getString(R.string.iab_inapp_bought));

                                ((ProductViewHolder) holder).binding.listenButton.setText(R.string.iab_inapp_listen);
                                this.refreshCallback.invoke(true);
                            }
                        }
                    }
                }
            }
            Integer numValueOf = null;
            ((ProductViewHolder) holder).binding.setPriceUnit("");
            // The unit is cleared first and set to the localized unit string only when the product
            // has no unit or exactly TWD; any other unit stays empty.
            try {
                if (product.getProduct_price_unit() == null || StringsKt.equals(product.getProduct_price_unit(), "TWD", false)) {
                    ProductBindingBase productBinding = ((ProductViewHolder) holder).binding;
                    Resources resources;
                    String priceUnit;
                    if (activity != null && (resources = activity.getResources()) != null) {
                        priceUnit = resources.getString(R.string.iab_priceunit);
                    } else {
                        priceUnit = null;
                    }
                    // Throws into the catch below when there is no activity, leaving the unit
                    // empty.
                    Intrinsics.checkNotNull(priceUnit);
                    productBinding.setPriceUnit("" + priceUnit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gift lines and the more-gifts marker are cleared before filling, since a recycled
            // holder still carries the previous product's values.
            if (product != null) {
                ((ProductViewHolder) holder).binding.giftText1.setText("");
                ((ProductViewHolder) holder).binding.giftText2.setText("");
                ((ProductViewHolder) holder).binding.giftText3.setText("");
                ((ProductViewHolder) holder).binding.moreGiftsView.setVisibility(View.GONE);
                List<ServerIABDataResult.Product.Gift> gift = product.getGift();
                Integer numValueOf2 = gift != null ? Integer.valueOf(gift.size()) : null;
                if (numValueOf2 != null && numValueOf2.intValue() >= 1) {
                    List<ServerIABDataResult.Product.Gift> gift2 = product.getGift();
                    Intrinsics.checkNotNull(gift2);
                    ServerIABDataResult.Product.Gift gift3 = gift2.get(0);
                    if (!StringsKt.equals(gift3 != null ? gift3.getGift_desc() : null, "", false)) {
                        TextView giftText = ((ProductViewHolder) holder).binding.giftText1;
                        List<ServerIABDataResult.Product.Gift> gift4 = product.getGift();
                        Intrinsics.checkNotNull(gift4);
                        ServerIABDataResult.Product.Gift gift5 = gift4.get(0);
                        // Each gift line shows its description after a fixed leading character.
                        giftText.setText("\uff0e" + (gift5 != null ? gift5.getGift_desc() : null));
                    }
                }
                List<ServerIABDataResult.Product.Gift> gift6 = product.getGift();
                Integer numValueOf3 = gift6 != null ? Integer.valueOf(gift6.size()) : null;
                if (numValueOf3 != null && numValueOf3.intValue() >= 2) {
                    List<ServerIABDataResult.Product.Gift> gift7 = product.getGift();
                    Intrinsics.checkNotNull(gift7);
                    ServerIABDataResult.Product.Gift gift8 = gift7.get(1);
                    if (!StringsKt.equals(gift8 != null ? gift8.getGift_desc() : null, "", false)) {
                        TextView giftText2 = ((ProductViewHolder) holder).binding.giftText2;
                        List<ServerIABDataResult.Product.Gift> gift9 = product.getGift();
                        Intrinsics.checkNotNull(gift9);
                        ServerIABDataResult.Product.Gift gift10 = gift9.get(1);
                        giftText2.setText("\uff0e" + (gift10 != null ? gift10.getGift_desc() : null));
                    }
                }
                List<ServerIABDataResult.Product.Gift> gift11 = product.getGift();
                Integer numValueOf4 = gift11 != null ? Integer.valueOf(gift11.size()) : null;
                if (numValueOf4 != null && numValueOf4.intValue() >= 3) {
                    List<ServerIABDataResult.Product.Gift> gift12 = product.getGift();
                    Intrinsics.checkNotNull(gift12);
                    ServerIABDataResult.Product.Gift gift13 = gift12.get(2);
                    if (!StringsKt.equals(gift13 != null ? gift13.getGift_desc() : null, "", false)) {
                        TextView giftText3 = ((ProductViewHolder) holder).binding.giftText3;
                        List<ServerIABDataResult.Product.Gift> gift14 = product.getGift();
                        Intrinsics.checkNotNull(gift14);
                        ServerIABDataResult.Product.Gift gift15 = gift14.get(2);
                        giftText3.setText("\uff0e" + (gift15 != null ? gift15.getGift_desc() : null));
                    }
                }
                List<ServerIABDataResult.Product.Gift> gift16 = product.getGift();
                if (gift16 != null) {
                    numValueOf = Integer.valueOf(gift16.size());
                }
                // Four or more gifts show the more-gifts marker, since only three lines are drawn.
                if (numValueOf != null && numValueOf.intValue() >= 4) {
                    ((ProductViewHolder) holder).binding.moreGiftsView.setVisibility(View.VISIBLE);
                }
            }
            // INVISIBLE rather than GONE keeps the card's layout the same when the total value is
            // 0.
            if (product.getProduct_total_value() == 0) {
                ((ProductViewHolder) holder).binding.totalValueView.setVisibility(View.INVISIBLE);
            } else {
                ((ProductViewHolder) holder).binding.totalValueView.setVisibility(View.VISIBLE);
            }
            ((ProductViewHolder) holder).binding.buyButton.setOnClickListener(new ClickHandler2(holder, this, product));
            ((ProductViewHolder) holder).binding.listenButton.setOnClickListener(new ClickHandler2(this, product, holder));
            ((ProductViewHolder) holder).binding.detailButton.setOnClickListener(new PurchaseClickListener(this, position, product));
        } catch (Exception e) {
            // Any failure leaves the row partly bound and is only printed.
            e.printStackTrace();
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, as RecyclerView attaches the item view itself.
        androidx.databinding.ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_iab_inapp, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        ProductBindingBase binding = (ProductBindingBase) inflated;
        ProductViewHolder productViewHolder = new ProductViewHolder(binding.getRoot());
        // The binding is kept on the holder so onBindViewHolder can reach its views.
        productViewHolder.binding = binding;
        return productViewHolder;
    }

    // Rethrows checked exceptions such as a ParseException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the inferred type T lets a checked exception pass without a throws clause
        // under Java's rules; callers throw the returned value only for flow analysis, since this
        // line always throws.
        throw (T) thrown;
    }
}
