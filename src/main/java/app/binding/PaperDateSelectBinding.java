/*
 * Binding for the date-selection layout that passes its radio group and one plain View to
 * AbstractRadioDividerBinding and tracks pending work in a single dirty flag. invalidateAll sets
 * the flag and requests a rebind, and executeBindings clears it. setVariable accepts only a
 * PaperDatesViewModel under one id, so the radios are not driven by bound data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;

import app.newspaper.dateselect.PaperDatesViewModel;

public final class PaperDateSelectBinding extends AbstractRadioDividerBinding  {

    /**
     * Index table covering the radio group, its seven radio buttons, the date label and one view,
     * numbered 1 to 10.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.radios_date_select, 1);
        viewIds.put(R.id.radio_date_p1, 2);
        viewIds.put(R.id.radio_date_p2, 3);
        viewIds.put(R.id.radio_date_p3, 4);
        viewIds.put(R.id.radio_date_p4, 5);
        viewIds.put(R.id.radio_date_p5, 6);
        viewIds.put(R.id.radio_date_p6, 7);
        viewIds.put(R.id.radio_date_p7, 8);
        viewIds.put(R.id.tv_paper_date, 9);
        viewIds.put(R.id.view, 10);
    }

    public long mDirtyFlags;

    public PaperDateSelectBinding(DataBindingComponent bindingComponent, View root,
            RadioGroup radiosDateSelect, View view) {
        super(bindingComponent, root, radiosDateSelect, view);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    /**
     * The flag becomes 2 here; hasPendingBindings reports true until the next executeBindings sets
     * it back to 0.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns true only for id 22, after a cast that throws ClassCastException for a non-null
     * value of another type; every other id yields false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            // the value is only type-checked, nothing is bound
            PaperDatesViewModel viewModel = (PaperDatesViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
