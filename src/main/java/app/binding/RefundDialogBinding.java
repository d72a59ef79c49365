/*
 * Concrete binding for the refund dialog. It has no variables, so executeBindings only clears the
 * dirty flag, and the views are used directly through the base-class fields. It is created by
 * RefundDialogBindingBase.inflate, which maps the views and sets the root tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmebex.econdailyplus.R;

public final class RefundDialogBinding extends RefundDialogBindingBase {
    /**
     * Ids for slots 1 to 6, which RefundDialogBindingBase.inflate passes to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.cancel_automatic_subscription, 3);
        sViewsWithIds.put(R.id.apply_for_refund, 4);
        sViewsWithIds.put(R.id.go_apply, 5);
        sViewsWithIds.put(R.id.not_yet, 6);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is no variable to track.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags makes hasPendingBindings report false again.
            mDirtyFlags = 0;
        }
    }

    public RefundDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            LinearLayout headerLayout, RelativeLayout applyLayout, RelativeLayout cancelLayout, ImageView closeImage,
            TextView messageView, TextView notYetView, TextView titleView) {
        // Only stores the views in the base class; the root tag is set by inflate.
        super(bindingComponent, root, headerLayout, applyLayout, cancelLayout, closeImage, messageView, notYetView,
                titleView);
    }
}
