/*
 * Binds one push-history row: the message and created_at strings of a HistoryPushData go into two
 * text views. setVariable with id 1 stores the data, sets bit 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and writes
 * both texts when either bit is set. A null data object writes null to both views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.decode.TextBindingAdapter;

import com.galmebex.econdailyplus.api.model.HistoryPushData;

public final class HistoryPushBinding extends androidx.databinding.ViewDataBinding {

    public HistoryPushData mHistoryPushData;
    /**
     * Bits: 0x1 means the data changed and 0x2 means a full rebind. The starting value of -1
     * counts as pending until the first bind.
     */
    public long mDirtyFlags = -1;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public HistoryPushBinding(View root) {
        // Three slots, all found through layout binding tags, since no id table is passed.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private HistoryPushBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so a full rebind rewrites both texts even when
                // the data is unchanged.
                mDirtyFlags = 0x2L;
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
        if (1 == variableId) {
            this.mHistoryPushData = (HistoryPushData) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            // Any other id is refused and nothing is stored.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String historyPushDataCreated_at = null;
        java.lang.String historyPushDataMessage = null;
        // Read after the flags are cleared; a setVariable that runs in the meantime sets its bit
        // again and causes another pass.
        HistoryPushData historyPushData = mHistoryPushData;

        if ((dirtyFlags & 0x3L) != 0) {
                if (historyPushData != null) {
                    // read historyPushData.message
                    historyPushDataMessage = historyPushData.getMessage();
                    // read historyPushData.created_at
                    historyPushDataCreated_at = historyPushData.getCreated_at();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null strings are passed on to TextBindingAdapter as they are.
            TextBindingAdapter.setText(this.mboundView1, historyPushDataMessage);
            TextBindingAdapter.setText(this.mboundView2, historyPushDataCreated_at);
        }
    }
}
