/*
 * Base binding for the fragment_paper layout. It holds a progress bar, a zoomable PhotoView from
 * the photoview library and two relative layouts. Subclasses pass these views to the constructor,
 * and callers get an instance through the static inflate method, which uses the default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.R;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class AbstractPaperPhotoBinding extends ViewDataBinding {
    /**
     * Stays zero because no observable fields are tracked, and each constructor also passes 0.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ProgressBar progressBar;
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    public final android.widget.RelativeLayout clickView;
    public final android.widget.RelativeLayout containerLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractPaperPhotoBinding(final DataBindingComponent bindingComponent, final View root, final ProgressBar progressBar, final com.github.chrisbanes.photoview.PhotoView photoView, final android.widget.RelativeLayout clickView, final android.widget.RelativeLayout containerLayout) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.clickView = clickView;
        this.containerLayout = containerLayout;
    }

    /**
     * Inflates fragment_paper and binds it through DataBindingUtil.
     */
    public static AbstractPaperPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is the binding that data binding maps to fragment_paper. With attachToRoot
        // false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_paper, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
