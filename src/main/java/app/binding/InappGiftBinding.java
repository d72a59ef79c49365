/*
 * Abstract binding for the fragment_iab_inapp layout that holds five final view references and no
 * variables. A subclass supplies the views through the constructor, and inflate builds an instance
 * from a LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galmebex.econdailyplus.R;

public abstract class InappGiftBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WebView timerWebView;

  @NonNull
  public final WebView topWebView;

  @NonNull
  public final ImageView topImage;

  /**
   * Parameters map to differently named fields: buttonLayout to rootLayout, notematterWebView to
   * timerWebView, notematterWebView2 to topWebView and subsTopImage to topImage.
   */
  public InappGiftBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
      RelativeLayout buttonLayout, RecyclerView recyclerView, WebView notematterWebView,
      WebView notematterWebView2, ImageView subsTopImage) {
    // 0 observable local fields, equal to LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.rootLayout = buttonLayout;
    this.recyclerView = recyclerView;
    this.timerWebView = notematterWebView;
    this.topWebView = notematterWebView2;
    this.topImage = subsTopImage;
  }

  /**
   * Inflates fragment_iab_inapp and binds it through DataBindingUtil.
   */
  public static InappGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_iab_inapp, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
