/*
 * Concrete binding for the layout built by AbstractPaperTypeSheetBinding, with no bound
 * expressions. Its only state is the pending bit 0x1, which invalidateAll sets along with a rebind
 * request and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;

public final class PaperTypeSheetBinding extends AbstractPaperTypeSheetBinding  {

    /**
     * Maps four layout view ids to binding slots 1 through 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paper_bottom_sheet, 1);
        sViewsWithIds.put(R.id.ll_paper_other_type, 2);
        sViewsWithIds.put(R.id.btn_paper_bottom_close, 3);
        sViewsWithIds.put(R.id.rv_paper_type, 4);
    }
    public long dirtyFlags;

    public PaperTypeSheetBinding(final DataBindingComponent bindingComponent, final View root, final RelativeLayout sheetLayout, final RecyclerView typeRecyclerView) {
        // Hands the sheet layout and RecyclerView to the base class, which keeps them in public
        // fields.
        super(bindingComponent, root, sheetLayout, typeRecyclerView);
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
            // Returns true for every id and stores nothing.
            return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are observed, so field changes never request a rebind.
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
