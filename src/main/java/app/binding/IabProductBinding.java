/*
 * Binds one in-app purchase product card. The product fills the name, price, price unit and
 * total-value texts, and a separate price-unit string fills one more text. Setters store their
 * value in a base-class field, set a dirty bit (0x1 for the price-unit string, 0x2 for the
 * product, 0x4 for a full rebind) and schedule a rebind. executeBindings clears the shared flags,
 * then adds local-only bits 0x8 to 0x40 to its own copy. These bits choose between a given or
 * default unit and between a whole or two-decimal price, and the method then writes only the views
 * whose input changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.decode.TextBindingAdapter;
import solver.PriceFormatter;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

public final class IabProductBinding extends ProductBindingBase {
    /**
     * Ids for slots 6 to 15; slots 0 to 5 come from layout binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;

    static {
        sViewsWithIds.put(R.id.layout_1, 6);
        sViewsWithIds.put(R.id.layout_2, 7);
        sViewsWithIds.put(R.id.gift_layout, 8);
        sViewsWithIds.put(R.id.tv_gift1, 9);
        sViewsWithIds.put(R.id.tv_gift2, 10);
        sViewsWithIds.put(R.id.tv_gift3, 11);
        sViewsWithIds.put(R.id.tv_gift4, 12);
        sViewsWithIds.put(R.id.btn_audition, 13);
        sViewsWithIds.put(R.id.btn_inapp, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
    }

    public IabProductBinding(View root) {
        // Sixteen slots, indices 0 to 15.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private IabProductBinding(View root, Object[] bindings) {
        // Slot 1 reaches the base class as its last argument and becomes mboundView1, which is why
        // its tag is cleared below through the inherited field.
        super(null, root, (Button) bindings[13], (Button) bindings[14], (LinearLayout) bindings[8],
                (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[1]);
        LinearLayout firstLayout = (LinearLayout) bindings[6];
        TextView titleView = (TextView) bindings[15];
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 4 alone passes both masks, 0x6 and 0x5, so a full rebind redraws every bound
                // text.
                mDirtyFlags = 4;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            // The price-unit string is stored in mProductDesc and drives only mboundView4.
            this.setPriceUnit((java.lang.String) variable);
        }
        else if (2 == variableId) {
            this.setProduct((ServerIABDataResult.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPriceUnit(java.lang.String ProductDesc) {
        // 0x1 reaches only the 0x5 mask, so this rewrites mboundView4 without recomputing the
        // product texts.
        this.mProductDesc = ProductDesc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setProduct(ServerIABDataResult.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            // 0x2 reaches only the 0x6 mask, so mboundView4 is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productDesc = mProductDesc;
        ServerIABDataResult.Product product = mProduct;
        // Nonzero after setProduct (0x2) or invalidateAll (0x4).
        long productFlags = dirtyFlags & 0x6L;
        int productProductOriginalpriceInt = 0;
        float productProductOriginalpriceFloat = 0.0f;
        java.lang.String productProductPriceUnit;
        boolean booleanProductProductPriceUnitJavaLangObjectNullNot;
        java.lang.String totalValueText;
        boolean productProductOriginalpriceIsWhole;
        java.lang.String productProductName;

        if (productFlags != 0) {
                int productProductTotalValue;
                if (product != null) {
                    // read product.product_name
                    productProductName = product.getProduct_name();
                    // read product.product_originalprice
                    productProductOriginalpriceFloat = product.getProduct_originalprice();
                    // read product.product_price_unit
                    productProductPriceUnit = product.getProduct_price_unit();
                    // read product.product_total_value
                    productProductTotalValue = product.getProduct_total_value();
                }
                else {
                    // A null product acts as price 0.0 and total 0 with no name and no unit, so
                    // the card shows "0", the literal "TWD" and the total text built for 0.
                    productProductTotalValue = 0;
                    productProductPriceUnit = null;
                    productProductOriginalpriceFloat = 0.0f;
                    productProductName = null;
                }

                // The cast truncates toward zero and clamps outside the int range: 3.0e9f becomes
                // 2147483647, which then fails the equality test below.
                int originalpriceInt = (int) productProductOriginalpriceFloat;
            booleanProductProductPriceUnitJavaLangObjectNullNot = productProductPriceUnit != null;
                java.lang.String productProductTotalValueJavaLangString = java.lang.String.valueOf(productProductTotalValue);
            // 0x10: a price unit is given, 0x8: fall back to the default unit
            if (productFlags != 0) {
                if (booleanProductProductPriceUnitJavaLangObjectNullNot) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Exact equality, so 1990.0f matches 1990 and takes the whole-number path, while
            // 1990.5f does not.
            productProductOriginalpriceIsWhole = productProductOriginalpriceFloat == originalpriceInt;
            // The resource text followed by the total; a total of 500 appends "500". mboundView5
            // only supplies the Resources.
            java.lang.String totalValuePrefix = mboundView5.getResources().getString(R.string.iab_total_value) + productProductTotalValueJavaLangString;
            // 0x40: whole price shown without decimals, 0x20: price shown with two decimals
            if ((dirtyFlags & 0x6L) != 0) {
                if (productProductOriginalpriceIsWhole) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // The prefix goes through PriceFormatter, and the iab_priceunit resource text is
            // appended to its result.
            totalValueText = PriceFormatter.format(totalValuePrefix).append(mboundView5.getResources().getString(R.string.iab_priceunit)).toString();
            productProductOriginalpriceInt = originalpriceInt;
        }
        else {
            productProductOriginalpriceIsWhole = false;
            booleanProductProductPriceUnitJavaLangObjectNullNot = false;
            productProductPriceUnit = null;
            totalValueText = null;
            productProductName = null;
        }
        // The 0x20 and 0x40 bits live only in this local copy, so only one of the two price
        // strings is built per pass. 1990.5f gives "1,990.50" here, and 1990.0f gives "1,990"
        // through the %,d format below. Separators follow the default locale.
        java.lang.String priceText = (dirtyFlags & 0x20L) != 0 ? java.lang.String.format("%,.2f", java.lang.Float.valueOf(productProductOriginalpriceFloat)) : null;
        java.lang.String productPriceUnitJavaLangString = (dirtyFlags & 0x10L) != 0 ? java.lang.String.valueOf(productProductPriceUnit) : null;
        java.lang.String wholePriceText = (dirtyFlags & 0x40L) != 0 ? java.lang.String.format("%,d", java.lang.Integer.valueOf(productProductOriginalpriceInt)) : null;
        long bindFlags = dirtyFlags & 0x6L;
        java.lang.String priceUnitText;
        if (bindFlags != 0) {
            // A null unit falls back to the literal "TWD"; any other unit is shown as given.
            priceUnitText = booleanProductProductPriceUnitJavaLangObjectNullNot ? productPriceUnitJavaLangString : "TWD";
            // A whole price replaces the two-decimal string chosen above.
            if (productProductOriginalpriceIsWhole) {
                priceText = wholePriceText;
            }
        }
        else {
            priceUnitText = null;
            priceText = null;
        }

        if (bindFlags != 0) {
            TextBindingAdapter.setText(this.mboundView2, priceUnitText);
            TextBindingAdapter.setText(this.mboundView3, priceText);
            TextBindingAdapter.setText(this.mboundView5, totalValueText);
            TextBindingAdapter.setText(this.mboundView1, productProductName);
        }
        // Only a new price-unit string or a full rebind touches mboundView4.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.mboundView4, productDesc);
        }
    }
}
