/*
 * Base binding for the dialog_date_select layout. It keeps the radio group and divider view that a
 * subclass passes in, and its static inflate method builds that layout with the default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galmebex.econdailyplus.R;

public abstract class AbstractDateSelectBinding extends ViewDataBinding {
    /**
     * Zero, set in the static block below. The constructor likewise passes 0 observable local
     * fields to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.RadioGroup dateRadioGroup;
    public final View dividerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractDateSelectBinding(final DataBindingComponent bindingComponent, final View root, final android.widget.RadioGroup dateRadioGroup, final View dividerView) {
        super(bindingComponent, root, 0);
        this.dateRadioGroup = dateRadioGroup;
        this.dividerView = dividerView;
    }

    /**
     * Inflates dialog_date_select and binds it through DataBindingUtil.
     */
    public static AbstractDateSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_date_select, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
