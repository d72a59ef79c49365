/*
 * Base binding for the fragment_paper_bottom layout. It keeps the sheet's outer relative layout
 * and a RecyclerView, both passed in by a subclass. The static inflate method builds the layout
 * with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galmebex.econdailyplus.R;

public abstract class AbstractPaperTypeSheetBinding extends ViewDataBinding {
    /**
     * Zero observable local fields, the same 0 that the constructor hands to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.RelativeLayout sheetLayout;
    public final androidx.recyclerview.widget.RecyclerView typeRecyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractPaperTypeSheetBinding(final DataBindingComponent bindingComponent, final View root, final android.widget.RelativeLayout sheetLayout, final androidx.recyclerview.widget.RecyclerView typeRecyclerView) {
        super(bindingComponent, root, 0);
        this.sheetLayout = sheetLayout;
        this.typeRecyclerView = typeRecyclerView;
    }

    /**
     * Inflates fragment_paper_bottom and binds it through DataBindingUtil.
     */
    public static AbstractPaperTypeSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating through ViewDataBinding returns a binding object with its views already
        // mapped, rather than a bare View.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_paper_bottom, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
