/*
 * Click listener for in-app and subscription product rows, whose behaviour is fixed by the
 * constructor that built it and recorded in kind. Kind 0 starts a one-time purchase from the buy
 * button, kind 1 opens the product's introduction and logs the click, and kind 2 reveals a
 * subscription's gift list with an animation. The untyped payload holds the InappProductAdapter
 * for kinds 0 and 1 and the Animation for kind 2, and onClick casts it back according to kind, so
 * payload and kind must always be set as a matching pair.
 */
package iab;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

import analytics2.AppAnalytics;
import analytics2.ScrollContentEvent;
import app.binding.IabSubItemBindingBase;
import callbacks.PurchaseCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Holds an InappProductAdapter or an Animation depending on kind; onClick casts it without
     * checking, so a mismatch throws ClassCastException.
     */
    public final Object payload;
    public final RecyclerView.ViewHolder holder;
    public final ServerIABDataResult.Product product;
    public final int kind;

    public ClickHandler2(RecyclerView.ViewHolder holder, InappProductAdapter holder2, ServerIABDataResult.Product product) {
        kind = 0;
        this.holder = holder;
        this.payload = holder2;
        this.product = product;
    }

    public ClickHandler2(InappProductAdapter holder2, ServerIABDataResult.Product product, RecyclerView.ViewHolder holder) {
        this.kind = 1;
        this.payload = holder2;
        this.product = product;
        this.holder = holder;
    }

    /**
     * Kind 2 has no case label in onClick and is handled by the default branch.
     */
    public ClickHandler2(SubsProductViewHolder holder, ServerIABDataResult.Product product, Animation animation) {
        this.kind = 2;
        this.holder = holder;
        this.product = product;
        this.payload = animation;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object payload = this.payload;
        ServerIABDataResult.Product product = this.product;
        RecyclerView.ViewHolder holder = this.holder;

        switch (kind) {
            // Reached by kind 2. The gift expand area is hidden first, and tvGift is shown only
            // when the product has a gift list.
            default: {
                SubsProductViewHolder subsHolder = (SubsProductViewHolder) holder;
                final Animation animation = (Animation) payload;
                IabSubItemBindingBase binding = subsHolder.binding;
                View giftExpandLayout = binding.giftExpandLayout;
                Intrinsics.checkNotNullExpressionValue(giftExpandLayout, "giftExpandLayout");
                giftExpandLayout.setVisibility(View.GONE);

                if (product.getGift() != null) {
                    String giftText = "";
                    int index = 0;
                    // Builds one line per gift, each prefixed with "．" and followed by a newline
                    // except the last, so gifts with descriptions A and B give "．A\n．B"; a null
                    // description is appended as the text "null".
                    for (Object item : product.getGift()) {
                        int nextIndex = index + 1;

                        // index can only turn negative after int overflow, so this guard stops the
                        // loop instead of continuing with a wrong position.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        String giftDesc = ((ServerIABDataResult.Product.Gift) item).getGift_desc();

                        giftText = giftText + "．" + giftDesc;

                        if (index < product.getGift().size() - 1) {
                            giftText = giftText + "\n";
                        }

                        index = nextIndex;
                    }

                    TextView tvGift = binding.tvGift;
                    tvGift.setAnimation(animation);
                    Intrinsics.checkNotNullExpressionValue(tvGift, "tvGift");
                    tvGift.setVisibility(View.VISIBLE);
                    tvGift.setText(giftText);
                }
                break;
            }
            case 1: {
                InappProductAdapter adapter = (InappProductAdapter) payload;
                // The listener's target chain is walked through two IabViewPagerAdapter hops,
                // parentAdapter then dataAdapter, to reach the IabFragment; each hop casts target,
                // and any null link silently skips opening the item.
                PurchaseCallback listener = adapter.listener;
                if (listener != null) {
                    int project_id = product.getProject_id();
                    int product_id = product.getProduct_id();
                    PurchaseCallback parent = ((IabViewPagerAdapter) listener.target).parentAdapter;
                    if (parent != null) {
                        PurchaseCallback handler = ((IabViewPagerAdapter) parent.target).dataAdapter;
                        if (handler != null) {
                            final IabFragment fragment = (IabFragment) handler.target;
                            fragment.getId();
                            SchoolCallback opener = fragment.productLoader;
                            if (opener != null) {
                                // The project and product ids are passed as decimal strings, with
                                // "Audition" as the first argument.
                                opener.onSelect("Audition", String.valueOf(project_id), String.valueOf(product_id));
                            }
                        }
                    }
                }
                ((ProductViewHolder) holder).binding.mboundView1.getText().toString();
                product.getProduct_name();
                // The click is logged and the previous page updated even when no listener chain is
                // present.
                adapter.trackOrderEvent("click_class_introduction", product);
                AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE));
                break;
            }
            case 0: {
                InappProductAdapter adapter = (InappProductAdapter) payload;
                // The purchase only proceeds when the button shows the buy-now string; any other
                // label, or a null adapter activity (the comparison against null is false), makes
                // the click do nothing.
                CharSequence text = ((ProductViewHolder) holder).binding.buyButton.getText();
                Context activity = adapter.activity;
                if (text.equals(activity != null ? activity.getString(R.string.iab_inapp_buynow) : null)) {
                    adapter.trackOrderEvent("add_to_cart", product);
                    // Static field shared across the app, set before the purchase flow is
                    // launched.
                    MainActivity.purchaseType = "inapp";

                    PurchaseCallback listener = adapter.listener;
                    if (listener != null) {
                        String sku_id = product.getStore_id();
                        // Throws a NullPointerException when the product has no store id, so no
                        // purchase is launched.
                        Intrinsics.checkNotNullParameter(sku_id, "sku_id");
                        PurchaseCallback parent = ((IabViewPagerAdapter) listener.target).parentAdapter;
                        if (parent != null) {
                            PurchaseCallback handler = ((IabViewPagerAdapter) parent.target).dataAdapter;
                            if (handler != null) {
                                // 開始購買流程
                                final IabFragment fragment = (IabFragment) handler.target;
                                String orderType = "inapp";
                                fragment.launchPurchase(orderType, sku_id);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
