/*
 * Keeps three views of the article settings layout in step with a FabScreen view model: the
 * category and description text fields and the search checkbox. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits,
 * re-registers observers on the view model's three holders, and writes just the views whose bits
 * were set. The flag mapping at the end gives each bit's meaning.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.n0_2;

import com.galmebex.econdailyplus.R;

import app.decode.TextBindingAdapter;
import app.profile.FabScreen;

public final class ArticleSettingsBindingImpl extends ArticleSettingsBinding {
    // Views
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.nameMaxTextView, 4);
        sViewsWithIds.put(R.ViewIds.name_divider, 5);
        sViewsWithIds.put(R.ViewIds.descriptionMaxTextView, 6);
        sViewsWithIds.put(R.ViewIds.description_detail, 7);
        sViewsWithIds.put(R.ViewIds.description_divider, 8);
        sViewsWithIds.put(R.ViewIds.category_title, 9);
        sViewsWithIds.put(R.ViewIds.categoryLabelTextView, 10);
        sViewsWithIds.put(R.ViewIds.category_guide, 11);
        sViewsWithIds.put(R.ViewIds.category_divider, 12);
        sViewsWithIds.put(R.ViewIds.searchIncludedContainer, 13);
        sViewsWithIds.put(R.ViewIds.search_title, 14);
        sViewsWithIds.put(R.ViewIds.search_description, 15);
    }


    /**
     * Pending-update bits, read and written only while holding this object's lock; zero means no
     * bindings are pending.
     */
    public long mDirtyFlags;

    
    public ArticleSettingsBindingImpl(g_2 bindingComponent, View root, View headerView, TextView textView, View view2, EditText editText, TextView textView2, View view3, EditText editText2, TextView textView3, CheckBox checkBox, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, headerView, textView, view2, editText, textView2, view3, editText2, textView3, checkBox, constraintLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only bit 4, which every update mask in executeBindings includes, so the next
            // pass refreshes all three views.
            mDirtyFlags = 0b10000L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 22 is the one variable id this binding accepts; any other id is left unset and reported
        // with false.
        if (22 == variableId) {
            setViewModel((FabScreen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(FabScreen ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in every update mask, so a new view model refreshes all three views and
            // moves the observers to its holders.
            mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0 for
        // categoryName, 1 for description, 2 for searchEnabled. Returning true tells
        // ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
            {
                return onChangeViewModelCategoryName((n0_2) object, fieldId);
            }
            case 1 :
            {
                return onChangeViewModelDescription((n0_2) object, fieldId);
            }
            case 2 :
            {
                return onChangeViewModelSearchEnabled((n0_2) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelCategoryName(n0_2 ViewModelCategoryName, int fieldId) {
        // Only field id 0 marks the category text dirty; any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(n0_2 ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchEnabled(n0_2 ViewModelSearchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryNameGet = null;
        java.lang.String viewModelDescriptionGet = null;
        boolean viewModelSearchEnabledGet = false;
        java.lang.Boolean viewModelSearchEnabledGetBoxed = null;
        app.profile.FabScreen viewModel = this.viewModel;
        j0_2 viewModelCategoryName = null;
        j0_2 viewModelDescription = null;
        j0_2 viewModelSearchEnabled = null;

        // Mask 0b11001 covers categoryName, the view model and full invalidation; a description
        // change alone sets 0b10, which misses this mask, so the category field is neither re-read
        // nor rewritten.
        if ((dirtyFlags & 0b11001L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.categoryName
                    viewModelCategoryName = viewModel.categoryName;
                }
                // Re-registering with the current holder, or with null when there is no view
                // model, makes later value changes arrive at onFieldChange under id 0.
                updateLiveDataRegistration(0, viewModelCategoryName);


                if (viewModelCategoryName != null) {
                    // read ViewModel.categoryName.get()
                    viewModelCategoryNameGet = (java.lang.String) viewModelCategoryName.getValue();
                }
        }
        if ((dirtyFlags & 0b11010L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateLiveDataRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read ViewModel.description.get()
                    viewModelDescriptionGet = (java.lang.String) viewModelDescription.getValue();
                }
        }
        if ((dirtyFlags & 0b11100L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.searchEnabled
                    viewModelSearchEnabled = viewModel.searchEnabled;
                }
                updateLiveDataRegistration(2, viewModelSearchEnabled);


                if (viewModelSearchEnabled != null) {
                    // read ViewModel.searchEnabled.get()
                    viewModelSearchEnabledGetBoxed = (java.lang.Boolean) viewModelSearchEnabled.getValue();
                }


                // read ViewDataBinding.safeUnbox(ViewModel.searchEnabled.get())
                viewModelSearchEnabledGet = ViewDataBinding.safeUnbox(viewModelSearchEnabledGetBoxed);
        }
        if ((dirtyFlags & 0b11010L) != 0) {

            // Text fields are given null when no view model or value is present.
            TextBindingAdapter.setText(this.descriptionEdit, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0b11001L) != 0) {

            TextBindingAdapter.setText(this.categoryEdit, viewModelCategoryNameGet);
        }
        if ((dirtyFlags & 0b11100L) != 0) {

            CompoundButton searchCheckBox = this.searchCheckBox;
            if (searchCheckBox.isChecked() != viewModelSearchEnabledGet) {
                searchCheckBox.setChecked(viewModelSearchEnabledGet);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.categoryName
        flag 1 (0x2L): ViewModel.description
        flag 2 (0x4L): ViewModel.searchEnabled
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
