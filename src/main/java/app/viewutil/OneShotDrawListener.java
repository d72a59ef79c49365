/*
 * Runs a callback once on the main thread after a view's first draw. getAndSet(null) on the
 * AtomicReference clears the view at the first onDraw, so later draws return at once. Removing
 * this listener is left to DrawListenerRemover on the next layout pass.
 */
package app.viewutil;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import perfmetrics.FrameTask;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
  public final FrameTask callback;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final AtomicReference<View> pendingView;

  public OneShotDrawListener(View view, FrameTask callback) {
    this.pendingView = new AtomicReference<>(view);
    this.callback = callback;
  }

  @Override
  public void onDraw() {
    View current = this.pendingView.getAndSet((View) null);
    if (current == null) {
      return;
    }
    current.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, current));
    // Posting at the front of the main looper's queue makes the callback run before messages
    // already waiting.
    this.handler.postAtFrontOfQueue(callback);
  }
}
