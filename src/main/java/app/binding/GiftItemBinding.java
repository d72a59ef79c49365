/*
 * Concrete gift item binding with no bound expressions. invalidateAll sets bit 0x1 and asks for a
 * rebind, executeBindings only clears the flags, and hasPendingBindings reports whether that bit
 * is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;

public final class GiftItemBinding extends AbstractGiftBinding  {

    /**
     * Maps the tv_gift1 view id to binding slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_gift1, 1);
    }
    public long dirtyFlags;

    public GiftItemBinding(final DataBindingComponent bindingComponent, final View root, final RelativeLayout containerLayout, final TextView giftText) {
        super(bindingComponent, root, containerLayout, giftText);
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
            // Returns true for every id, including unknown ones, and stores nothing.
            return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are observed, so every field change is reported as not handled and
        // triggers no rebind.
        switch (localFieldId) {
        default :
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
