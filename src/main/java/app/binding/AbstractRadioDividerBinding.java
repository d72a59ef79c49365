/*
 * Base binding for the dialog_date_select_horizontal layout, shaped like
 * AbstractDateSelectBinding. It has a radio group, a divider view and a static inflate method that
 * uses the default binding component.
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

public abstract class AbstractRadioDividerBinding extends ViewDataBinding {
    /**
     * Zero, and the constructor also passes 0 local fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.RadioGroup radioGroup;
    public final View dividerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractRadioDividerBinding(final DataBindingComponent bindingComponent, final View root, final android.widget.RadioGroup radioGroup, final View dividerView) {
        super(bindingComponent, root, 0);
        this.radioGroup = radioGroup;
        this.dividerView = dividerView;
    }

    /**
     * Inflates dialog_date_select_horizontal and binds it through DataBindingUtil.
     */
    public static AbstractRadioDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout joins root. With false, root may be null or serve only
        // for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_date_select_horizontal, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
