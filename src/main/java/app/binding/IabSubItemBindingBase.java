/*
 * Holds the views of a subscription item and the two inputs, mProductDesc and mProduct, that the
 * concrete binding reads when it binds. Nine views are passed in, two more are looked up by id
 * from the root, and the setters are left for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

public abstract class IabSubItemBindingBase extends androidx.databinding.ViewDataBinding {
    public String mProductDesc;
    public ServerIABDataResult.Product mProduct;
    public final RelativeLayout itemLayout;
    public final CardView cardView;
    public final LinearLayout discountLayout;
    public final LinearLayout priceListLayout;
    public final View divider;
    public final TextView giftView;
    public final TextView projectDescView;
    public final TextView discountView;
    public final TextView groupNameView;
    public final View giftExpandLayout;
    public final TextView tvGift;

    public IabSubItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_,
            RelativeLayout itemLayout, CardView cardView, LinearLayout discountLayout, LinearLayout priceListLayout,
            View divider, TextView giftView, TextView projectDescView, TextView discountView, TextView groupNameView) {
        // 0 local observable fields, so no field-change callbacks are registered.
        super(bindingComponent, root_, 0);
        this.itemLayout = itemLayout;
        this.cardView = cardView;
        this.discountLayout = discountLayout;
        this.priceListLayout = priceListLayout;
        this.divider = divider;
        this.giftView = giftView;
        this.projectDescView = projectDescView;
        this.discountView = discountView;
        this.groupNameView = groupNameView;
        // findViewById returns null when the root holds no view with this id, so these two fields
        // can be null.
        this.giftExpandLayout = root_.findViewById(com.galmebex.econdailyplus.R.id.gift_expand_layout);
        this.tvGift = root_.findViewById(com.galmebex.econdailyplus.R.id.tv_gift);
    }

    public abstract void setProductDesc(String ProductDesc);

    public abstract void setProduct(ServerIABDataResult.Product Product);
}
