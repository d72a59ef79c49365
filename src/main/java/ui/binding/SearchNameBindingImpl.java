/*
 * Shows the view model's name value in descriptionEdit: setting the view model or a change of the
 * observed name sets bits in mDirtyFlags and requests a rebind, and executeBindings clears the
 * bits, re-registers the observer on the name holder and writes the text. The flag mapping at the
 * end names the three bits.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.g_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.n0_2;

import com.galmebex.econdailyplus.R;

import app.decode.TextBindingAdapter;
import app.profile.FabScreen;

public final class SearchNameBindingImpl extends SearchNameBinding {
    // Views
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.displayNameGuide, 2);
    }


    public long mDirtyFlags;

    
    public SearchNameBindingImpl(g_2 bindingComponent, View root, EditText editText, TextView textView) {
        super(bindingComponent, root, editText, textView);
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
            // Bit 2 stands for a full refresh and, like bits 0 and 1, falls inside the single mask
            // 0b111 that executeBindings tests.
            mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
            // A new view model sets bit 1, so executeBindings re-reads its name holder and moves
            // the observer to it.
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the name holder registered in executeBindings; changes reported under
        // any other id are ignored.
        switch (localFieldId) {
            case 0 :
            {
                return onChangeViewModelName((n0_2) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(n0_2 ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        app.profile.FabScreen viewModel = this.viewModel;
        j0_2 viewModelName = null;

        // Any of the three bits triggers both the read and the text write, so every refresh
        // rewrites the whole field; with no view model or no value the field is set to null.
        if ((dirtyFlags & 0b111L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.name
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read ViewModel.name.get()
                    viewModelNameGet = (java.lang.String) viewModelName.getValue();
                }
        }
        if ((dirtyFlags & 0b111L) != 0) {

            TextBindingAdapter.setText(this.descriptionEdit, viewModelNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.name
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
