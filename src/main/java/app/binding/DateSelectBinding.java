/*
 * Concrete binding for the date select dialog that writes nothing to its views. Its only state is
 * a pending flag: invalidateAll sets bit 0x2 and schedules a rebind, and executeBindings clears
 * it. So hasPendingBindings reports true only between those two calls. setVariable accepts a
 * single variable id, 22, typed as PaperDatesViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import app.newspaper.dateselect.PaperDatesViewModel;

import com.galmebex.econdailyplus.R;

public final class DateSelectBinding extends AbstractDateSelectBinding  {

    /**
     * Maps layout view ids to binding slots 1 through 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_paper_date, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.radios_date_select, 3);
        sViewsWithIds.put(R.id.radio_date_p1, 4);
        sViewsWithIds.put(R.id.radio_date_p2, 5);
        sViewsWithIds.put(R.id.radio_date_p3, 6);
        sViewsWithIds.put(R.id.radio_date_p4, 7);
        sViewsWithIds.put(R.id.radio_date_p5, 8);
        sViewsWithIds.put(R.id.radio_date_p6, 9);
        sViewsWithIds.put(R.id.radio_date_p7, 10);
    }
    /**
     * Bit 0x2 means a full refresh is pending. Zero means the views are current.
     */
    public long dirtyFlags;

    public DateSelectBinding(final DataBindingComponent bindingComponent, final View root, final RadioGroup dateRadioGroup, final View dividerView) {
        super(bindingComponent, root, dateRadioGroup, dividerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // A value of the wrong type for id 22 throws ClassCastException from the cast, while null
        // passes.
        if (22 == variableId) {
            // accepted but not used by this layout
            final PaperDatesViewModel vm = (PaperDatesViewModel) variable;
        }
        else {
            // Any other id returns false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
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
            this.dirtyFlags = 0;
        }
    }
}
