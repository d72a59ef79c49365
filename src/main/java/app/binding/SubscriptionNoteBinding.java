/*
 * Concrete binding on WebViewBaseBinding that passes one WebView up through the constructor and
 * has no variables. Its binding methods only set and clear a one-bit dirty mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;

public final class SubscriptionNoteBinding extends WebViewBaseBinding {

  /**
   * Initialized in its declaration, which Java runs before the static block below because it comes
   * first in the class; the block then adds three ids mapped to slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * 0 until invalidateAll sets it to 1.
   */
  public long dirtyFlags;

  static {
    sViewsWithIds.put(R.id.line_v, 1);
    sViewsWithIds.put(R.id.iab_subs_notematter, 2);
    sViewsWithIds.put(R.id.iab_subs_SalesInfo, 3);
  }

  public SubscriptionNoteBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull WebView noteWebView) {
    super(bindingComponent, root, noteWebView);
  }

  @Override
  public void executeBindings() {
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
