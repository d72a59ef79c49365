/*
 * Concrete binding for an item layout that writes nothing to its views. The constructor passes
 * seven views to BaseSchoolBinding. invalidateAll sets bit 0x1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports true only while it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;

public final class SchoolItemBinding extends BaseSchoolBinding  {

    /**
     * Maps eight layout view ids to binding slots 1 through 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adapter_school_title, 1);
        sViewsWithIds.put(R.id.adapter_school_image_layout, 2);
        sViewsWithIds.put(R.id.adapter_school_image, 3);
        sViewsWithIds.put(R.id.adapter_school_purchased_tv, 4);
        sViewsWithIds.put(R.id.adapter_school_content, 5);
        sViewsWithIds.put(R.id.adapter_school_audition_tv, 6);
        sViewsWithIds.put(R.id.adapter_school_go_next_tv, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
    }
    /**
     * 0x1 is the only bit used, and it marks a pending full refresh.
     */
    public long dirtyFlags;

    public SchoolItemBinding(final DataBindingComponent bindingComponent, final View root, final TextView auditionText, final TextView contentText, final TextView goNextText, final ImageView schoolImage, final LinearLayout imageLayout, final TextView purchasedText, final TextView titleText) {
        // The seven views are passed by position, so their order must match the BaseSchoolBinding
        // constructor's parameters. Several are TextViews, so a swap would not be caught by type.
        super(bindingComponent, root, auditionText, contentText, goNextText, schoolImage, imageLayout, purchasedText, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
            // Every id, known or not, is reported as set, and nothing is stored.
            return true;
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
        synchronized(this) {
            // There are no expressions to evaluate, so only the flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
