/*
 * Abstract binding that holds a single FrameLayout, given by a subclass through the constructor,
 * and has no variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaperContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout containerPaper;

  public PaperContainerBinding(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root, FrameLayout containerPaper) {
    super(_bindingComponent, _root, 0);
    this.containerPaper = containerPaper;
  }

}
