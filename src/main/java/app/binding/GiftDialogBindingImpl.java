/*
 * Concrete binding for the fragment_iab layout that locates its views once, then keeps four text
 * views in step with four string variables through a dirty-bit mask. Each setter stores its value,
 * sets one bit under the object lock, notifies property observers and asks for a rebind.
 * executeBindings later takes and clears the mask and calls TextBindingAdapter.setText only for
 * views whose own bit is set, or whose full-refresh bit 0x20 from invalidateAll is set.
 * setVariable routes generic variable ids to the same setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.SNvalidation;

import app.decode.TextBindingAdapter;

public final class GiftDialogBindingImpl extends GiftDialogBinding {

  /**
   * Maps layout view ids to slots in the 40-entry array that mapBindings fills. Slot 0 is the root
   * and slots 1 to 4 are the text views the constructor untags, so those indices do not appear
   * here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_layout, 5);
    sViewsWithIds.put(R.id.contentToolBarLayout, 6);
    sViewsWithIds.put(R.id.ivBack, 7);
    sViewsWithIds.put(R.id.tvActivityTitle, 8);
    sViewsWithIds.put(R.id.icon_question, 9);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.line, 11);
    sViewsWithIds.put(R.id.view_pager, 12);
    sViewsWithIds.put(R.id.iab_subs_giftdialog_mainlayout, 13);
    sViewsWithIds.put(R.id.tv_subs_giftdialog_product_name_layout, 14);
    sViewsWithIds.put(R.id.tv_subs_giftdialog_product_name, 15);
    sViewsWithIds.put(R.id.iab_subs_giftdialog_close, 16);
    sViewsWithIds.put(R.id.iab_subs_giftdialog_recycler_view, 17);
    sViewsWithIds.put(R.id.iab_inapp_giftdialog_mainlayout, 18);
    sViewsWithIds.put(R.id.tv_inapp_giftdialog_title_layout, 19);
    sViewsWithIds.put(R.id.tv_inapp_giftdialog_title, 20);
    sViewsWithIds.put(R.id.iab_inapp_giftdialog_close, 21);
    sViewsWithIds.put(R.id.tv_inapp_giftdialog_product_name, 22);
    sViewsWithIds.put(R.id.tv_inapp_giftdialog_product_introduction, 23);
    sViewsWithIds.put(R.id.subscription_promo_input_mask_layout, 24);
    sViewsWithIds.put(R.id.subscription_promo_input_layout_start, 25);
    sViewsWithIds.put(R.id.subscription_promo_input_title, 26);
    sViewsWithIds.put(R.id.subscription_promo_input_info, 27);
    sViewsWithIds.put(R.id.subscription_promo_input_close_btn, 28);
    sViewsWithIds.put(R.id.subscription_promo_alert_text, 29);
    sViewsWithIds.put(R.id.subscription_promo_input_textField, 30);
    sViewsWithIds.put(R.id.subscription_promo_input_edit, 31);
    sViewsWithIds.put(R.id.subscription_promo_input_button, 32);
    sViewsWithIds.put(R.id.subscription_promo_input_layout_end, 33);
    sViewsWithIds.put(R.id.subscription_promo_input_ok_close_btn, 34);
    sViewsWithIds.put(R.id.subscription_promo_hint_view, 35);
    sViewsWithIds.put(R.id.subscription_promo_text_3, 36);
    sViewsWithIds.put(R.id.subscription_promo_ok_button, 37);
    sViewsWithIds.put(R.id.no_network_layout, 38);
    sViewsWithIds.put(R.id.no_network, 39);
  }
  // views
  @NonNull
  public final TextView promoTitleView2;

  /**
   * Bit layout: 0x1 promoText, 0x2 productName, 0x8 subtitleText, 0x10 infoText, 0x20 full
   * refresh. The -1 start value is replaced by 0x20 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public GiftDialogBindingImpl(@NonNull View root) {
    // 40 is the array size, one past the highest slot (39) listed in sViewsWithIds.
    this(root, mapBindings(null, root, 40, null, sViewsWithIds));
  }

  private GiftDialogBindingImpl(View root, Object[] bindings) {
    // Slot order must match the base constructor's parameter order. For example, slot 21 becomes
    // giftCloseLayout, 18 giftMainLayout, 1 promoTitleView, 2 promoAlertView and 4 promoHintView.
    super(null, root, (android.widget.RelativeLayout) bindings[0], (android.view.View) bindings[5], (android.widget.RelativeLayout) bindings[21], (android.widget.RelativeLayout) bindings[18], (android.widget.RelativeLayout) bindings[16], (android.widget.RelativeLayout) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[17], (android.widget.ImageButton) bindings[9], (android.widget.ImageView) bindings[7], (android.widget.FrameLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[38], (android.widget.Button) bindings[32], (android.widget.RelativeLayout) bindings[28], (com.google.android.material.textfield.TextInputEditText) bindings[31], (android.widget.RelativeLayout) bindings[27], (android.widget.RelativeLayout) bindings[33], (android.widget.RelativeLayout) bindings[25], (android.widget.RelativeLayout) bindings[24], (android.widget.RelativeLayout) bindings[34], (com.google.android.material.textfield.TextInputLayout) bindings[30], (android.widget.Button) bindings[37], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (com.google.android.material.tabs.TabLayout) bindings[10], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[15], (com.galmebex.econdailyplus.MyViewPager) bindings[12]);
    // Clears the tags that mapBindings used to find the root and the bound text views; setRootTag
    // then links the root view to this binding.
    this.rootLayout.setTag(null);
    // Slot 3 has no field in the base class, so this subclass keeps it itself; it receives
    // infoText.
    this.promoTitleView2 = (android.widget.TextView) bindings[3];
    this.promoTitleView2.setTag(null);
    this.promoTitleView.setTag(null);
    this.promoAlertView.setTag(null);
    this.promoHintView.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first executeBindings writes all four text views.
    invalidateAll();
  }

  @Override
  public void setInfoText(@Nullable String infoText) {
    this.infoText = infoText;
    // The value field is written before the lock, but the bit is set inside it. That way the bit
    // cannot be lost to an executeBindings clearing the mask at the same moment.
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    // Property id 10 is the same id setVariable maps to setInfoText.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setPromoText(@Nullable String promoText) {
    this.promoText = promoText;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setSubtitleText(@Nullable String subtitleText) {
    this.subtitleText = subtitleText;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The mask is copied and cleared under the lock. A setter that runs after this point sets
      // its bit again and requests a later pass, so its change is not skipped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String promoTextProductName = promoText;
    java.lang.String subTitleTextProductName = productName;
    java.lang.String subTitleTextSubTitleText = subtitleText;
    java.lang.String infoTextInfoText = infoText;
    // Each mask pairs one variable bit with 0x20: 0x21 promoText, 0x22 productName, 0x28
    // subtitleText, and 0x30 below for infoText.
    long dirtyFlagsAndBattrueAndPromotextNull = dirtyFlags & 0x21L;
    long dirtyFlagsAndBattrueAndSubtitletextNull = dirtyFlags & 0x22L;
    long dirtyFlagsAndBattrueAndSubTitleTextSubTitleTextNull = dirtyFlags & 0x28L;
    // Example: after only setProductName the mask is 0x2. 0x2 & 0x22 is nonzero, so promoTitleView
    // is written. 0x30, 0x21 and 0x28 each give 0, so the other three views keep their text.
    if ((dirtyFlags & 0x30L) != 0) {
      TextBindingAdapter.setText(this.promoTitleView2, infoTextInfoText);
    }
    if (dirtyFlagsAndBattrueAndSubtitletextNull != 0) {
      TextBindingAdapter.setText(this.promoTitleView, subTitleTextProductName);
    }
    if (dirtyFlagsAndBattrueAndPromotextNull != 0) {
      TextBindingAdapter.setText(this.promoAlertView, promoTextProductName);
    }
    if (dirtyFlagsAndBattrueAndSubTitleTextSubTitleTextNull != 0) {
      TextBindingAdapter.setText(this.promoHintView, subTitleTextSubTitleText);
    }
  }

  @Override
  public void setProductName(@Nullable String productName) {
    this.productName = productName;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, including the full-refresh bit from invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so pending single-variable bits are replaced; 0x20 is part of
      // every mask in executeBindings, so all views are still written.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to handle.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 10 to 13 go to the typed setters; a value of the wrong type throws ClassCastException at
    // the cast.
    boolean variableSet = true;
    if (11 == variableId) {
      setPromoText((java.lang.String) variable);
    } else if (13 == variableId) {
      setProductName((java.lang.String) variable);
    } else if (18 == variableId) {
      // accepted but not bound to any view
      SNvalidation snValidation = (SNvalidation) variable;
    } else if (12 == variableId) {
      setSubtitleText((java.lang.String) variable);
    } else if (10 == variableId) {
      setInfoText((java.lang.String) variable);
    } else {
      // Unknown ids return false so the caller can tell the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }

}
