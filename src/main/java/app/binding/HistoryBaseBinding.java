/*
 * Abstract binding with no view fields that passes the component, root view and local field count
 * straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HistoryBaseBinding extends ViewDataBinding {

    public HistoryBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
