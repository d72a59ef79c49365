/*
 * Concrete binding for the paper photo layout that writes nothing to its views. invalidateAll sets
 * bit 0x2 and requests a rebind, and executeBindings clears the flags. setVariable takes only id
 * 4, cast to NewsPaperData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.paper.model.NewsPaperData;

public final class PaperPhotoBinding2 extends AbstractPaperPhotoBinding  {

    /**
     * Maps the progress, photo and click view ids to binding slots 1 through 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pv_paper_progress, 1);
        sViewsWithIds.put(R.id.pv_paper_view, 2);
        sViewsWithIds.put(R.id.rl_click_view, 3);
    }
    /**
     * 0x2 marks a pending full refresh, and zero means nothing is pending.
     */
    public long dirtyFlags;

    public PaperPhotoBinding2(final DataBindingComponent bindingComponent, final View root, final ProgressBar progressBar, final PhotoView photoView, final RelativeLayout clickView, final RelativeLayout containerLayout) {
        super(bindingComponent, root, progressBar, photoView, clickView, containerLayout);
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
        // A non-NewsPaperData value for id 4 throws ClassCastException, while null is cast without
        // error.
        if (4 == variableId) {
            // accepted but not used by this layout
            final NewsPaperData itemData = (NewsPaperData) variable;
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed local fields, every change is reported as unhandled.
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
