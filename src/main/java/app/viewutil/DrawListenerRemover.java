/*
 * Works with OneShotDrawListener: after its single draw, that listener attaches this object as a
 * global layout listener, and the next layout callback detaches it from the view's current tree
 * observer.
 */
package app.viewutil;

import android.view.View;
import android.view.ViewTreeObserver;

// Unregisters the one-shot draw listener on the next layout pass.
public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {

  public final OneShotDrawListener drawListener;
  public final View view;

  public DrawListenerRemover(OneShotDrawListener drawListener, View view) {
    this.drawListener = drawListener;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    view.getViewTreeObserver().removeOnDrawListener(drawListener);
  }
}
