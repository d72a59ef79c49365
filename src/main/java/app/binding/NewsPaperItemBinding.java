/*
 * Abstract binding for the item_paper layout with a thumbnail, a title and a divider view, plus
 * one NewsPaperData variable that a subclass sets through setNewsPaper. inflate creates an
 * instance from a LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.paper.model.NewsPaperData;

public abstract class NewsPaperItemBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleView;

  // variables
  public NewsPaperData newsPaper;

  /**
   * Parameters map positionally: dailyImage to thumbnailImage, dailyDisplay to titleView, divider
   * to dividerView.
   */
  public NewsPaperItemBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root, ImageView dailyImage,
      TextView dailyDisplay,
      View divider) {
    // 0 observable local fields, matching LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.thumbnailImage = dailyImage;
    this.titleView = dailyDisplay;
    this.dividerView = divider;
  }

  /**
   * Sets the item this binding shows; the annotation allows null.
   */
  public abstract void setNewsPaper(@Nullable NewsPaperData newsPaper);

  /**
   * Inflates item_paper and binds it through DataBindingUtil.
   */
  public static NewsPaperItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_paper, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
