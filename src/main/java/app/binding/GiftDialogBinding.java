/*
 * Abstract data binding that exposes the views of the fragment_iab layout as final typed fields
 * and carries four nullable string variables for its texts. A subclass such as
 * GiftDialogBindingImpl finds the views and passes them positionally to the constructor, which
 * copies them into the fields. The subclass also implements the four setters, each of which stores
 * its value and schedules executeBindings to copy it into a text view. Callers get an instance
 * from inflate and then use the view fields and setters. The view fields are set once, while the
 * string fields change with each setter call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galmebex.econdailyplus.MyViewPager;
import com.galmebex.econdailyplus.R;

public abstract class GiftDialogBinding extends ViewDataBinding {

  /**
   * Zero, matching the 0 passed to the super constructor: this binding watches no observable
   * objects, so the subclass's onFieldChange never has a field to react to.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageButton questionButton;

  /**
   * Typed as a plain View, so the subclass can pass whatever view type the layout uses at that
   * position.
   */
  @NonNull
  public final View errorLayout;

  @NonNull
  public final FrameLayout lineLayout;

  @NonNull
  public final RelativeLayout noNetworkLayout;

  @NonNull
  public final Button promoInputButton;

  @NonNull
  public final RelativeLayout promoCloseLayout;

  @NonNull
  public final TextInputEditText promoEditText;

  @NonNull
  public final RelativeLayout promoInfoLayout;

  @NonNull
  public final RelativeLayout promoEndLayout;

  @NonNull
  public final RelativeLayout promoStartLayout;

  @NonNull
  public final RelativeLayout promoMaskLayout;

  @NonNull
  public final RelativeLayout promoOkCloseLayout;

  @NonNull
  public final TextInputLayout promoTextField;

  @NonNull
  public final Button promoOkButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout giftCloseLayout;

  @NonNull
  public final RelativeLayout giftMainLayout;

  @NonNull
  public final TextView productIntroView;

  @NonNull
  public final TextView inappProductNameView;

  @NonNull
  public final TextView promoAlertView;

  @NonNull
  public final TextView promoHintView;

  @NonNull
  public final TextView promoTitleView;

  // variables
  public String promoText;

  /**
   * infoText, productName and subtitleText, together with promoText above, keep the last value
   * given to the matching setter and may be null; GiftDialogBindingImpl reads them in
   * executeBindings.
   */
  public String infoText;

  public String productName;

  public String subtitleText;

  /**
   * Arguments are positional, and several fields take a differently named parameter: buttonLayout1
   * goes to giftCloseLayout, iabInappGiftdialogMainlayout to giftMainLayout, backIcon to
   * backImage, line to lineLayout, subscriptionPromoInputButton to promoInputButton, eidtPromoId
   * to promoEditText, promoMaskLayout2 to promoOkCloseLayout, okButton to promoOkButton and
   * inAppproductNameView to inappProductNameView. Reordering parameters of the same type still
   * compiles and swaps the views.
   */
  public GiftDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
      RelativeLayout rootLayout, View errorLayout, RelativeLayout buttonLayout1,
      RelativeLayout iabInappGiftdialogMainlayout, RelativeLayout buttonLayout2,
      RelativeLayout buttonLayout3, RecyclerView recyclerView, ImageButton questionButton,
      ImageView backIcon, FrameLayout line, RelativeLayout noNetworkLayout,
      Button subscriptionPromoInputButton, RelativeLayout promoInputCloseLayout,
      TextInputEditText eidtPromoId,
      RelativeLayout promoInputInfoLayout, RelativeLayout promoEndContent,
      RelativeLayout promoStartContent,
      RelativeLayout promoMaskLayout1, RelativeLayout promoMaskLayout2,
      TextInputLayout promoTextInput, Button okButton,
      TextView promoTitleView, TextView promoAlertView, TextView promoHintView,
      com.google.android.material.tabs.TabLayout tabLayout, TextView productIntroView,
      TextView inAppproductNameView, TextView subscriptionProductNameView,
      MyViewPager viewPager) {
    // The 0 is the count of observable local fields, kept equal to LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.errorLayout = errorLayout;
    this.giftCloseLayout = buttonLayout1;
    this.giftMainLayout = iabInappGiftdialogMainlayout;
    this.questionButton = questionButton;
    this.backImage = backIcon;
    this.lineLayout = line;
    this.noNetworkLayout = noNetworkLayout;
    this.promoInputButton = subscriptionPromoInputButton;
    this.promoCloseLayout = promoInputCloseLayout;
    this.promoEditText = eidtPromoId;
    this.promoInfoLayout = promoInputInfoLayout;
    this.promoEndLayout = promoEndContent;
    this.promoStartLayout = promoStartContent;
    this.promoMaskLayout = promoMaskLayout1;
    this.promoOkCloseLayout = promoMaskLayout2;
    this.promoTextField = promoTextInput;
    this.promoOkButton = okButton;
    this.promoTitleView = promoTitleView;
    this.promoAlertView = promoAlertView;
    this.promoHintView = promoHintView;
    this.tabLayout = tabLayout;
    this.productIntroView = productIntroView;
    this.inappProductNameView = inAppproductNameView;
    this.viewPager = viewPager;
  }

  public abstract void setInfoText(@Nullable String infoText);

  public abstract void setPromoText(@Nullable String promoText);

  public abstract void setSubtitleText(@Nullable String subtitleText);

  public abstract void setProductName(@Nullable String productName);

  /**
   * Inflates fragment_iab and binds it through DataBindingUtil.
   */
  public static GiftDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_iab, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
