/*
 * Base class for an in-app product card's data binding: the constructor stores each view it is
 * given under a field, and a subclass implements setProduct and setPriceUnit to take the card's
 * two variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

/**
 * Base of the in-app product card (adapter_iab_inapp): buy and listen buttons, the gift lines, the
 * total-value row, and the two variables, the product and the price unit.
 */
public abstract class ProductBindingBase extends ViewDataBinding {

    public final Button listenButton;

    public final Button buyButton;

    public final LinearLayout detailButton;

    public final LinearLayout totalValueView;

    public final TextView giftText1;

    public final TextView giftText2;

    public final TextView giftText3;

    public final TextView moreGiftsView;

    /**
     * Holds the productName view passed to the constructor.
     */
    public final TextView mboundView1;

    public ServerIABDataResult.Product mProduct;

    public String mProductDesc;

    public ProductBindingBase(DataBindingComponent bindingComponent, View root, Button auditionButton,
            Button inappButton, LinearLayout giftLayout, LinearLayout totalValueLayout, TextView gift1,
            TextView gift2, TextView gift3, TextView gift4, TextView productName) {
        // The 0 is the count of observable local fields passed to ViewDataBinding, so this base
        // observes none.
        super(bindingComponent, root, 0);
        this.listenButton = auditionButton;
        this.buyButton = inappButton;
        // The gift layout is stored as detailButton here, and gift4 as moreGiftsView below.
        this.detailButton = giftLayout;
        this.totalValueView = totalValueLayout;
        this.giftText1 = gift1;
        this.giftText2 = gift2;
        this.giftText3 = gift3;
        this.moreGiftsView = gift4;
        this.mboundView1 = productName;
    }

    public abstract void setProduct(ServerIABDataResult.Product product);

    public abstract void setPriceUnit(String priceUnit);
}
