/*
 * Binds the subscription list screen, whose views are a container layout and a recycler view held
 * by the base class. It accepts three variable ids but keeps none of their values. executeBindings
 * only clears the dirty flags, so binding never changes a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.PromoteConfig;
import com.galmebex.econdailyplus.result.SalesRecordData;
import com.galmebex.econdailyplus.util.MyCustomRecyclerView;

public final class IabSubsBinding extends SubsListBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps the recycler view id to slot 1.
        sViewsWithIds.put(R.id.iab_subs_recycler_view, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 only marks the binding as pending; executeBindings does not look at which
                // bits are set.
                mDirtyFlags = 0x8L;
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

    // the variables are accepted but nothing is bound to them
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            SalesRecordData salesRecord = (SalesRecordData) variable;
        }
        else if (20 == variableId) {
            java.lang.Boolean isFullWindowMode = (java.lang.Boolean) variable;
        }
        else if (17 == variableId) {
            PromoteConfig promoteConfig = (PromoteConfig) variable;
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Hands the views straight to the base class.
     */
    public IabSubsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            RelativeLayout containerLayout, MyCustomRecyclerView recyclerView) {
        super(bindingComponent, root, containerLayout, recyclerView);
    }
}
