/*
 * Abstract binding for the school screen that keeps five views as final fields and offers a static
 * inflate entry point. inflate hands the layout to ViewDataBinding.inflateInternal with the
 * default component. That call inflates the layout and returns the binding the data binding
 * library creates for it, typed here as SchoolBaseBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galmebex.econdailyplus.R;

public abstract class SchoolBaseBinding extends ViewDataBinding {

    /**
     * Stays 0; the constructor passes the same count to ViewDataBinding as a literal rather than
     * reading this field.
     */
    public static final int LOCAL_FIELD_COUNT;

    public final RelativeLayout noNetworkLayout;
    public final NestedScrollView nestedScrollView;
    public final RelativeLayout networkLayout;
    public final RecyclerView recyclerView;
    public final ImageView topBigImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SchoolBaseBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout noNetwork, NestedScrollView nestedScrollView,
            RelativeLayout schoolNetworkLayout,
            RecyclerView schoolRecyclerView,
            ImageView schoolTopbigImage) {
        super(bindingComponent, root, 0);
        this.noNetworkLayout = noNetwork;
        this.nestedScrollView = nestedScrollView;
        this.networkLayout = schoolNetworkLayout;
        this.recyclerView = schoolRecyclerView;
        this.topBigImage = schoolTopbigImage;
    }

    /**
     * Inflates fragment_school and binds it through DataBindingUtil.
     */
    public static SchoolBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true and root is non-null, the inflated
        // view is added to root; when it is false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_school, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
