/*
 * Holds the two views of a subscription list layout, a container RelativeLayout and a
 * MyCustomRecyclerView, for subclasses such as IabSubsBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.util.MyCustomRecyclerView;

public abstract class SubsListBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_BR_ID;
    public final RelativeLayout containerLayout;
    public final MyCustomRecyclerView recyclerView;

    static {
        DEFAULT_BR_ID = 0;
    }

    public SubsListBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_,
            RelativeLayout containerLayout, MyCustomRecyclerView recyclerView) {
        // 0 local observable fields, so no field-change callbacks are registered.
        super(bindingComponent, root_, 0);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }
}
