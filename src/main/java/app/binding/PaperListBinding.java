/*
 * Binding that writes nothing to its views. invalidateAll sets bit 0x1 and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings is true only in between.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.galmebex.econdailyplus.R;

public final class PaperListBinding extends HistoryBaseBinding  {

    /**
     * Maps the two layout view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_paper, 1);
        sViewsWithIds.put(R.id.rv_paper_list, 2);
    }
    public long dirtyFlags;

    public PaperListBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        // Forwards all three arguments unchanged to HistoryBaseBinding.
        super(bindingComponent, root, localFieldCount);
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
            // Returns true for any id without storing the value.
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
            // There is nothing to bind, so a rebind only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
