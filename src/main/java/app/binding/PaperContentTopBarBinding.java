/*
 * Binding that writes nothing to its views. Its only state is bit 0x1, which invalidateAll sets
 * together with a rebind request and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.galmebex.econdailyplus.R;

public final class PaperContentTopBarBinding extends HistoryBaseBinding  {

    /**
     * Maps three layout view ids to binding slots 1 through 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_paper_list_content_top_bar, 1);
        sViewsWithIds.put(R.id.iv_paper_content_close, 2);
        sViewsWithIds.put(R.id.tv_art_title1, 3);
    }
    public long dirtyFlags;

    public PaperContentTopBarBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        // Passes the component, root and local field count straight to HistoryBaseBinding.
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
            // Every id is reported as set, though nothing is stored.
            return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local field is observed, so field changes never cause a rebind.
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
