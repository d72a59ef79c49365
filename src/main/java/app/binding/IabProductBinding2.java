/*
 * Binds a ServerIABDataResult.Product into a product item: executeBindings writes the product
 * group name and project description through TextBindingAdapter. setProduct stores the product,
 * sets dirty bit 0x4, notifies property 2 and requests a rebind, while invalidateAll sets 0x10.
 * executeBindings takes and clears the flags under the lock and refreshes when either bit is set.
 * A description passed to setProductDesc or through id 7 is stored without any rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.decode.TextBindingAdapter;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

public final class IabProductBinding2 extends IabSubItemBindingBase  {

    /**
     * Maps layout view ids to binding slots 4 through 12.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profit_layout, 4);
        sViewsWithIds.put(R.id.adapter_iab_sub_layout, 5);
        sViewsWithIds.put(R.id.product_desc_layout, 6);
        sViewsWithIds.put(R.id.gift_expand_layout, 7);
        sViewsWithIds.put(R.id.tv_gift, 8);
        sViewsWithIds.put(R.id.product_price_layout, 9);
        sViewsWithIds.put(R.id.price_list_layout, 10);
        sViewsWithIds.put(R.id.discount_percentage_layout, 11);
        sViewsWithIds.put(R.id.txt_discount_percentage, 12);
    }
    /**
     * Bit 0x4 marks a new product and bit 0x10 a full refresh. executeBindings tests both at once
     * with the mask 0x14.
     */
    public long dirtyFlags;

    public IabProductBinding2(final DataBindingComponent bindingComponent, final View root, final RelativeLayout subLayout, final CardView discountLayout, final LinearLayout giftExpandLayout, final LinearLayout priceListLayout, final View profitView, final TextView giftText, final TextView discountText, final TextView projectDescText, final TextView groupNameText) {
        super(bindingComponent, root, subLayout, discountLayout, giftExpandLayout, priceListLayout, profitView, giftText, discountText, projectDescText, groupNameText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 5 are cast to String and then dropped, so a non-String value still throws
        // ClassCastException.
        if (6 == variableId) {
            // accepted but not used by this layout
            final java.lang.String value = (java.lang.String) variable;
        }
        else if (7 == variableId) {
            // Writes the field directly, so no dirty bit is set and no observer is notified.
            this.mProductDesc = (java.lang.String) variable;
        }
        else if (2 == variableId) {
            setProduct((com.galmebex.econdailyplus.api.model.ServerIABDataResult.Product) variable);
        }
        else if (5 == variableId) {
            // accepted but not used by this layout
            final java.lang.String value = (java.lang.String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProductDesc(final java.lang.String ProductDesc) {
        // Stores only. Unlike setProduct, it neither marks the binding dirty nor requests a
        // rebind.
        this.mProductDesc = ProductDesc;
    }
    @Override
    public final void setProduct(final com.galmebex.econdailyplus.api.model.ServerIABDataResult.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags. A bit
            // set during a rebind is therefore kept for the next one.
            dirtyFlags |= 0x4L;
        }
        // Property id 2 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.galmebex.econdailyplus.api.model.ServerIABDataResult.Product product = this.mProduct;
        java.lang.String productGetProductGroupName = null;
        java.lang.String productGetProjectDesc = null;
        // Example: after only setProduct the flags are 0x4, and 0x4 & 0x14 is 0x4, so the product
        // is read. With flags 0, nothing is read.
        if ((dirtyFlags & 0x14L) != 0) {
                // A null product leaves both strings null, and null is still passed to the text
                // views below.
                if (product != null) {
                    // read product.product_group_name
                    productGetProductGroupName = product.getProduct_group_name();
                    // read product.project_desc
                    productGetProjectDesc = product.getProject_desc();
                }
        }
        if((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(this.projectDescView, productGetProjectDesc);
            // The product group name goes to discountView and the project description to
            // projectDescView.
            TextBindingAdapter.setText(this.discountView, productGetProductGroupName);
        }
    }
}
