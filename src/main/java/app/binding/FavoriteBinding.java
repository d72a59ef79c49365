/*
 * Concrete binding for the favorites layout whose only state is a dirty-flag word: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without writing to any view. setVariable accepts two variable ids after a cast, and
 * onFieldChange never reports a change, so no view is refreshed from bound data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.ViewClickListener;
import com.galmebex.econdailyplus.favorite.ArticleFavoriteViewModel;
import com.galmebex.econdailyplus.util.MyCustomRecyclerView;

public final class FavoriteBinding extends FavoriteBaseBinding {

    /**
     * Maps each layout view id to an index from 1 to 10; it is filled once in the static
     * initializer, before any instance exists.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.favorite_recyclerview, 1);
        viewIds.put(R.id.favorite_no_data_layout, 2);
        viewIds.put(R.id.favorite_no_data_img, 3);
        viewIds.put(R.id.favorite_no_data_text1, 4);
        viewIds.put(R.id.favorite_no_data_text2, 5);
        viewIds.put(R.id.favorite_no_login_rl, 6);
        viewIds.put(R.id.favorite_no_login_img, 7);
        viewIds.put(R.id.favorite_no_login_img_tv1, 8);
        viewIds.put(R.id.favorite_no_login_img_tv2, 9);
        viewIds.put(R.id.favorite_no_login_btn, 10);
    }

    /**
     * Nonzero means a rebind is pending; every read and write happens under the instance lock, so
     * threads calling invalidateAll and executeBindings see a consistent value.
     */
    public long mDirtyFlags;

    public FavoriteBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout favoriteNoDataLayout, CardView favoriteCard,
            RelativeLayout favoriteNoLoginRl,
            MyCustomRecyclerView favoriteRecyclerview) {
        super(bindingComponent, root, favoriteNoDataLayout, favoriteCard, favoriteNoLoginRl,
                favoriteRecyclerview);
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
     * Sets the flag before requestRebind, so hasPendingBindings already returns true by the time
     * the scheduled executeBindings runs and resets it to 0.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns true for ids 23 and 16 and false for all others; a value of the wrong type for
     * either id throws ClassCastException, while null passes the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // the values are only type-checked, nothing is bound
        if (23 == variableId) {
            ArticleFavoriteViewModel viewModel = (ArticleFavoriteViewModel) variable;
        }
        else if (16 == variableId) {
            ViewClickListener listener = (ViewClickListener) variable;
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
