/*
 * Binding for the question web page that binds no data. The views are passed straight to the base
 * class, and executeBindings only clears the dirty flags. setVariable returns true for any id
 * without storing anything. invalidateAll marks bit 0x1 and requests a rebind, which keeps
 * hasPendingBindings true until executeBindings runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.util.MyCustomWebview;

public final class QuestionWebBinding extends QuestionWebBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Lists five layout ids with slots 1 through 5; the constructor takes its views as
        // arguments rather than resolving them from this table.
        sViewsWithIds.put(R.id.contentToolBarLayout, 1);
        sViewsWithIds.put(R.id.content_title, 2);
        sViewsWithIds.put(R.id.icon_back, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.wbv_question, 5);
    }
    public long mDirtyFlags;

    public QuestionWebBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView contentTitle,
        android.widget.ImageButton iconBack, android.widget.FrameLayout contentLayout,
        MyCustomWebview wbvQuestion) {
        super(bindingComponent, root, contentTitle, iconBack, contentLayout
            , wbvQuestion);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is this class's only flag; executeBindings resets it without reading it, so
                // a rebind changes no view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;

    }
}
