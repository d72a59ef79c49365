/*
 * Binds one subscription list item: the product's project_desc goes to projectDescView and its
 * product_group_name to discountView. setProduct stores the product, sets bit 0x4 and schedules a
 * rebind, while invalidateAll sets 0x10. executeBindings clears the flags under the lock and
 * writes both texts when either bit is set. The product description is stored without a rebind,
 * ids 5 and 6 are accepted but kept nowhere, and the caller supplies every view through the
 * constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.decode.TextBindingAdapter;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

public final class IabSubItemBinding extends IabSubItemBindingBase {

    /**
     * Id-to-slot table for slots 4 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x4 is the product and 0x10 a full rebind. The field starts at 0, so nothing is
     * pending until a setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.profit_layout, 4);
        sViewsWithIds.put(R.id.adapter_iab_sub_layout, 5);
        sViewsWithIds.put(R.id.gift_expand_layout, 6);
        sViewsWithIds.put(R.id.tv_gift, 7);
        sViewsWithIds.put(R.id.price_list_layout, 8);
        sViewsWithIds.put(R.id.discount_percentage_layout, 9);
        sViewsWithIds.put(R.id.txt_discount_percentage, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes the 0x14 mask, so a full rebind rewrites both texts.
                mDirtyFlags = 0x10L;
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
        if (6 == variableId) {
            java.lang.String value = (java.lang.String) variable;
        }
        else if (7 == variableId) {
            // Stored without a dirty bit or rebind, so no text view changes.
            this.mProductDesc = (java.lang.String) variable;
        }
        else if (2 == variableId) {
            this.setProduct((ServerIABDataResult.Product) variable);
        }
        else if (5 == variableId) {
            java.lang.String value = (java.lang.String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProductDesc(java.lang.String ProductDesc) {
        // Same as id 7 in setVariable: the value is stored only, with no rebind.
        this.mProductDesc = ProductDesc;
    }

    @Override
    public final void setProduct(ServerIABDataResult.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            // 0x4 falls in the 0x14 mask, so the next bind rewrites both texts.
            mDirtyFlags |= 0x4L;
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
        ServerIABDataResult.Product product = mProduct;
        long productFlags = dirtyFlags & 0x14L;
        java.lang.String productGroupName = null;
        java.lang.String productProjectDesc = null;

        // Without a product, or with neither bit set, both strings stay null.
        if (productFlags != 0 && product != null) {
                    // read product.product_group_name
                    productGroupName = product.getProduct_group_name();
                    // read product.project_desc
                    productProjectDesc = product.getProject_desc();
        }
        // When either bit is set and the product is null, this clears both views.
        if (productFlags != 0) {
            TextBindingAdapter.setText(this.projectDescView, productProjectDesc);
            TextBindingAdapter.setText(this.discountView, productGroupName);
        }
    }

    public IabSubItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            RelativeLayout itemLayout, CardView cardView, LinearLayout discountLayout, LinearLayout priceListLayout,
            View divider, TextView giftView, TextView projectDescView, TextView discountView, TextView groupNameView) {
        super(bindingComponent, root, itemLayout, cardView, discountLayout, priceListLayout, divider, giftView,
                projectDescView, discountView, groupNameView);
    }
}
