/*
 * Binds the favorites list footer, which holds a progress bar and a load-more text, through the
 * LoadingStateBinding parent that receives the layout root and both views. Its only state is a
 * dirty-flag word. invalidateAll sets that word and requests a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is nonzero. setVariable
 * accepts variable id 23 as a view model but keeps nothing, so no view depends on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteViewModel;

public final class FavoriteFooterBinding extends LoadingStateBinding  {

    /**
     * Maps the progress bar and load-more text view ids to binding slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorite_footer_load_progress, 1);
        sViewsWithIds.put(R.id.favorite_footer_loadmore_text, 2);
    }
    public long mDirtyFlags;

    public FavoriteFooterBinding(DataBindingComponent bindingComponent, View root, android.widget.RelativeLayout layoutRoot,
        android.widget.ProgressBar progress, android.widget.TextView text) {
        super(bindingComponent, root, layoutRoot, progress, text);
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
                // 0x2 is the only bit this class sets, and any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Id 23 returns true even though the value is not kept, so callers see the variable as
        // accepted; any other id returns false.
        if (23 == variableId) {
            // the view model is accepted but not bound in this layout
            ArticleFavoriteViewModel viewModel = (ArticleFavoriteViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;

    }
}
