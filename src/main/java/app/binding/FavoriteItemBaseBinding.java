/*
 * Declares the views and variables shared by bindings of a favorites list item. The views are a
 * thumbnail, content layout, title, icon, time and summary. The variable slots hold the article
 * response, a root view and a click listener named mUser. Subclasses implement setResponse and
 * setUser. The static inflate builds the item layout through ViewDataBinding.inflateInternal with
 * the default binding component and returns the concrete subclass typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.base.mvvm.ViewClickListener;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;

public abstract class FavoriteItemBaseBinding extends ViewDataBinding  {
    public static final int sRootId;
    static {
        sRootId = 0;
    }

    public final ImageView imageView;
    public final RelativeLayout layoutRoot;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView dateText;
    public final TextView summaryText;

    public ArticleFavoriteNewResponse mResponse;
    public View mRootView;
    public ViewClickListener mUser;

    public FavoriteItemBaseBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView sivThumbnail,
        android.widget.RelativeLayout layoutItemContent, android.widget.TextView tvTitle,
        android.widget.ImageView ivIcon, android.widget.TextView tvTime,
        android.widget.TextView tvSummary) {
        // Zero is the number of observable local fields this binding registers, so changes made
        // inside a response object are not observed through field callbacks.
        super(bindingComponent, root, 0);
        this.imageView = sivThumbnail;
        // The stored field names differ from the parameter names: layoutItemContent becomes
        // layoutRoot, sivThumbnail imageView, tvTime dateText and tvSummary summaryText, so look
        // up the layout id by parameter.
        this.layoutRoot = layoutItemContent;
        this.titleText = tvTitle;
        this.iconView = ivIcon;
        this.dateText = tvTime;
        this.summaryText = tvSummary;
    }
    public abstract void setResponse(ArticleFavoriteNewResponse Response);
    public abstract void setUser(ViewClickListener User);

    /**
     * Inflates adapter_article_favorite_item and binds it through DataBindingUtil.
     */
    public static FavoriteItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_article_favorite_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
