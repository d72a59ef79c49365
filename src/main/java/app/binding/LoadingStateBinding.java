/*
 * Abstract binding for the adapter_article_favorite_footer layout that holds a container, a
 * progress bar and a text view, with no variables. The constructor receives the views from a
 * subclass, and inflate creates an instance from a LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galmebex.econdailyplus.R;

public abstract class LoadingStateBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order is layout, progress bar, text; loadingLayout1 goes to loadingLayout.
   */
  public LoadingStateBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
      RelativeLayout loadingLayout1,
      ProgressBar progressBar, TextView loadingText) {
    // 0 observable local fields, equal to LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.loadingLayout = loadingLayout1;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }

  /**
   * Inflates adapter_article_favorite_footer and binds it through DataBindingUtil.
   */
  public static LoadingStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_article_favorite_footer, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
