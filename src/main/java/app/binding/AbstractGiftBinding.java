/*
 * Base binding that keeps the container layout of a gift item. Subclasses pass the root view and a
 * local field count of zero up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGiftBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout containerLayout;

    public AbstractGiftBinding(final DataBindingComponent bindingComponent, final View root, final android.widget.RelativeLayout containerLayout, final android.widget.TextView giftText) {
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
    }
}
