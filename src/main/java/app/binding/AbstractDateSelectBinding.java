package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the date radio group and divider. It observes no fields.
 */
public abstract class AbstractDateSelectBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.RadioGroup dateRadioGroup;
    public final View dividerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractDateSelectBinding(final DataBindingComponent bindingComponent, final View root, final android.widget.RadioGroup dateRadioGroup, final View dividerView) {
        // The 0 is the local field count and matches LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.dateRadioGroup = dateRadioGroup;
        this.dividerView = dividerView;
    }
}
