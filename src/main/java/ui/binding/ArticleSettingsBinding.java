/*
 * Declares the view references and the view-model variable of the article settings layout binding,
 * with ArticleSettingsBindingImpl supplying setViewModel and the update logic. The constructor
 * passes 3 to ViewDataBinding as its count of observed fields, matching the three local field ids
 * the implementation registers.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;

import app.profile.FabScreen;

public abstract class ArticleSettingsBinding extends ViewDataBinding {
    /**
     * Parameters map to fields by position, not by similar names: editText becomes
     * descriptionEdit, editText2 becomes categoryEdit, textView is nameMaxTextView and textView3
     * is categoryLabelTextView.
     */
    public ArticleSettingsBinding(g_2 _bindingComponent, View _root, View headerView, TextView textView, View view2, EditText editText, TextView textView2, View view3, EditText editText2, TextView textView3, CheckBox checkBox, ConstraintLayout constraintLayout) {
        super(_bindingComponent, _root, 3);
        this.categoryEdit = editText2;
        this.categoryLabelTextView = textView3;
        this.descriptionDivider = view3;
        this.descriptionEdit = editText;
        this.descriptionMaxTextView = textView2;
        this.headerView = headerView;
        this.nameDivider = view2;
        this.nameMaxTextView = textView;
        this.searchCheckBox = checkBox;
        this.searchContainer = constraintLayout;
    }
    public final EditText categoryEdit;
    public final TextView categoryLabelTextView;
    public final View descriptionDivider;
    public final EditText descriptionEdit;
    public final TextView descriptionMaxTextView;
    public final View headerView;
    public final View nameDivider;
    public final TextView nameMaxTextView;
    public final CheckBox searchCheckBox;
    public final ConstraintLayout searchContainer;
    public static final int DEFAULT_VALUE = 0;
    // variables
    public FabScreen viewModel;
    public abstract void setViewModel(FabScreen viewModel);
}
