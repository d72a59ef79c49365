/*
 * Declares the view fields and listener slot shared by bindings of the favorites header layout: a
 * header text, a publish-time text and a subtitle text. Subclasses implement setListener to store
 * mListener and schedule a rebind. The static inflate builds the layout through
 * ViewDataBinding.inflateInternal with the default binding component and returns the concrete
 * subclass typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.ViewClickListener;

public abstract class FavoriteHeaderBaseBinding extends ViewDataBinding  {
    public static final int sRootId;
    static {
        sRootId = 0;
    }

    public final TextView headerText;
    public final TextView publishTimeText;
    public final TextView subtitleText;

    /**
     * Click listener read by the subclass when the header text is tapped; while it is null, taps
     * do nothing.
     */
    public ViewClickListener mListener;

    public FavoriteHeaderBaseBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView header,
        android.widget.TextView publishTime, android.widget.TextView subtitle) {
        // Zero is the number of observable local fields this binding registers.
        super(bindingComponent, root, 0);
        this.headerText = header;
        this.publishTimeText = publishTime;
        this.subtitleText = subtitle;
    }
    public abstract void setListener(ViewClickListener Listener);

    /**
     * Inflates adapter_article_favorite_header and binds it through DataBindingUtil.
     */
    public static FavoriteHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_article_favorite_header, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
