/*
 * Declares the binding for the search name layout, a text field and a label plus the view-model
 * variable whose setter SearchNameBindingImpl implements, passing 1 to ViewDataBinding as its
 * count of observed fields.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;

import app.profile.FabScreen;

public abstract class SearchNameBinding extends ViewDataBinding {
    public SearchNameBinding(g_2 _bindingComponent, View _root, EditText editText, TextView textView) {
        super(_bindingComponent, _root, 1);
        this.descriptionEdit = editText;
        this.nameTextView = textView;
    }
    public final EditText descriptionEdit;
    public final TextView nameTextView;
    public static final int DEFAULT_VALUE = 0;
    // variables
    public FabScreen viewModel;
    public abstract void setViewModel(FabScreen viewModel);
}
