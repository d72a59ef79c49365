/*
 * Base binding for the fragment_paper_view_pager layout. Subclasses hand every view to the
 * constructor, which stores it in a public final field. Callers then reach the top image, content
 * frame, left and right layouts, three icons, three text views and the ViewPager2 without any
 * lookups. The static inflate method is the entry point: it inflates the layout with the default
 * binding component and returns the matching binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.galmebex.econdailyplus.R;

public abstract class AbstractMainBinding extends ViewDataBinding {
    /**
     * Zero because the binding observes no local fields, which matches the 0 that the constructor
     * passes up.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView topImage;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.FrameLayout contentFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
    public final android.widget.RelativeLayout leftLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    /**
     * No adapter is set here, so whoever holds the binding must set up the pager.
     */
    public final androidx.viewpager2.widget.ViewPager2 pager;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractMainBinding(final DataBindingComponent bindingComponent, final View root, final ImageView topImage, final android.widget.RelativeLayout topLayout, final android.widget.FrameLayout contentFrame, final androidx.constraintlayout.widget.ConstraintLayout constraintContainer, final android.widget.RelativeLayout leftLayout, final android.widget.RelativeLayout rightLayout, final ImageView firstIcon, final ImageView secondIcon, final ImageView thirdIcon, final android.widget.TextView firstText, final android.widget.TextView secondText, final android.widget.TextView thirdText, final androidx.viewpager2.widget.ViewPager2 pager) {
        // Passes the root and a local field count of 0 to ViewDataBinding before any view
        // reference is stored.
        super(bindingComponent, root, 0);
        this.topImage = topImage;
        this.topLayout = topLayout;
        this.contentFrame = contentFrame;
        this.constraintContainer = constraintContainer;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.pager = pager;
    }

    /**
     * Inflates fragment_paper_view_pager and binds it through DataBindingUtil.
     */
    public static AbstractMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root may be null when attachToRoot is false. When attachToRoot is true the layout is
        // added to root, as LayoutInflater does.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_paper_view_pager, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
