/*
 * Runs two callbacks on the main thread just before a view's first draw, and detaches itself from
 * the tree observer inside onPreDraw.
 */
package app.viewutil;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import perfmetrics.FrameTask;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final FrameTask firstCallback;
  public final FrameTask secondCallback;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final AtomicReference<View> pendingView;

  public OneShotPreDrawListener(View view, FrameTask firstCallback, FrameTask secondCallback) {
    this.pendingView = new AtomicReference<>(view);
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
  }

  @Override
  public boolean onPreDraw() {
    // getAndSet(null) lets only one call go on, even if onPreDraw fires again before the removal
    // takes effect.
    View current = this.pendingView.getAndSet(null);
    if (current == null) {
      return true;
    }
    current.getViewTreeObserver().removeOnPreDrawListener(this);
    // firstCallback is posted to the back of the queue and secondCallback to the front, so
    // secondCallback runs first.
    this.handler.post(firstCallback);
    this.handler.postAtFrontOfQueue(secondCallback);
    // Returning true lets the draw proceed in every case, including the early return above.
    return true;
  }
}
