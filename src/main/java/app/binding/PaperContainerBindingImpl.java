/*
 * Concrete PaperContainerBinding with no variables. It takes the container view in its
 * constructor, and its binding methods only track a one-bit dirty mask, since executeBindings has
 * no views to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galmebex.econdailyplus.R;

public final class PaperContainerBindingImpl extends PaperContainerBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // container_paper is slot 1 of the binding array.
    sViewsWithIds.put(R.id.container_paper, 1);
  }

  /**
   * Starts at 0; invalidateAll sets it to 1 and executeBindings clears it, which is all
   * hasPendingBindings reports.
   */
  public long dirtyFlags;

  public PaperContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, FrameLayout containerPaper) {
    super(bindingComponent, root, containerPaper);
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
    // requestRebind schedules executeBindings, which clears the bit again.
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
