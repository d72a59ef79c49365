/*
 * Concrete binding for the school layout with five indexed views and no variables. Its only state
 * is a dirty flag, set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, so binding it never changes any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;

public final class SchoolBinding extends SchoolBaseBinding {

    /**
     * Maps the scroll view, top image, recycler view, network layout and no-network view ids to
     * indices 1 through 5.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iab_school_nestedscrollview, 1);
        viewIds.put(R.id.school_topbig_image, 2);
        viewIds.put(R.id.school_recycler_view, 3);
        viewIds.put(R.id.school_network_layout, 4);
        viewIds.put(R.id.no_network, 5);
    }

    public long mDirtyFlags;

    /**
     * Forwards the five views unchanged to SchoolBaseBinding, which stores them in its public
     * final fields.
     */
    public SchoolBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout noNetwork, NestedScrollView nestedScrollView,
            RelativeLayout schoolNetworkLayout,
            RecyclerView schoolRecyclerView,
            ImageView schoolTopbigImage) {
        super(bindingComponent, root, noNetwork, nestedScrollView, schoolNetworkLayout,
                schoolRecyclerView, schoolTopbigImage);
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
     * Sets the flag to 1 under the lock before requestRebind, so a pending check made before the
     * rebind runs returns true.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Accepts every variable id without reading the value, so setVariable always returns true
     * here.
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
