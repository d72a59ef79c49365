/*
 * Binding for a layout whose single indexed view maps to 1; invalidateAll marks it dirty and
 * requests a rebind, executeBindings only clears the flag, and no view is written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.galmebex.econdailyplus.R;

public final class HistoryPushBinding2 extends HistoryBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.historyPush_rv, 1);
    }

    public long mDirtyFlags;

    public HistoryPushBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
     * After this the flag is 1, so hasPendingBindings returns true until executeBindings resets it
     * to 0.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for every variable id and never reads the value, so any setVariable call
     * reports success.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
