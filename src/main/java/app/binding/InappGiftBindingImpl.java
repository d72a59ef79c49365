/*
 * Concrete InappGiftBinding that receives its views directly in the constructor and has no
 * variables, so executeBindings only clears the dirty mask. invalidateAll sets bit 1, which makes
 * hasPendingBindings report true until the next executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.R;

public final class InappGiftBindingImpl extends InappGiftBinding {

  /**
   * Maps layout view ids to binding slots 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iab_inapp_nestedscrollview, 1);
    sViewsWithIds.put(R.id.img_inapp_topbigimage, 2);
    sViewsWithIds.put(R.id.iab_timer_webView, 3);
    sViewsWithIds.put(R.id.iab_inapp_recycler_view, 4);
    sViewsWithIds.put(R.id.line_v, 5);
    sViewsWithIds.put(R.id.iab_inapp_notematter, 6);
    sViewsWithIds.put(R.id.iab_inapp_SalesInfo, 7);
  }

  /**
   * Starts at 0, since the constructor does not call invalidateAll; hasPendingBindings is false
   * until invalidateAll runs.
   */
  public long dirtyFlags;

  public InappGiftBindingImpl(DataBindingComponent bindingComponent,
      View root, RelativeLayout buttonLayout, RecyclerView recyclerView,
      WebView notematterWebView, WebView notematterWebView2,
      ImageView subsTopImage) {
    super(bindingComponent, root, buttonLayout, recyclerView, notematterWebView,
        notematterWebView2, subsTopImage);
  }

  @Override
  public void executeBindings() {
    // The snapshot is taken and cleared under the lock, as in the other bindings, though no view
    // is updated from it.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing to set
    return true;
  }
}
