/*
 * Receives the outcome of an image load for a ScreenDetail and drives that screen's timers from
 * it. A loaded or cleared image is shown in imageView, then startTimers restarts the parent's
 * short timer, and also the long timer when host.d().k is set, before posting a task to the UI
 * thread. A failed load shows the fallback drawable, removes the layout listener, cancels both
 * timers and clears the parent's currentItem and callbacks. The parent's TimerHolders are the
 * shared state, each holding the CountDownTimer currently running for it.
 */
package app.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.a2_2;
import androidx.room.z0_2;

import app.client.KindDelegate;
import app.pager.RunnableTask;
import app.tts.DelayedAction;

import imageload.LoadTarget;

import timing.TimerHolder;

public final class ImageLoadTarget extends LoadTarget {

    public final ScreenDetail parent;
    public final z0_2 host;
    public final Activity activity;
    /**
     * May be null, in which case a failure leaves the view tree untouched.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public ImageLoadTarget(ScreenDetail parent, z0_2 host, Activity activity, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {

        this.parent = parent;
        this.host = host;
        this.activity = activity;
        this.listener = layoutListener;
    }

    @Override
    public final void onLoaded(Object resource) {
        Drawable result = (Drawable)resource;
        ImageView view = this.imageView;
        if (view != null) {
            view.setImageDrawable(result);
        }

        this.startTimers();
    }

    @Override
    public  final void onFailed(Drawable drawable) {
        ImageView view = this.imageView;
        if (view != null) {
            view.setImageDrawable(drawable);
        }

        new Exception("Image loading failed!");
        if (this.listener != null) {
            this.host.g().getViewTreeObserver().removeGlobalOnLayoutListener(this.listener);
        }

        // Each timer is cancelled and its holder emptied, so a later startTimers finds nothing to
        // cancel and no countdown fires for the failed screen.
        TimerHolder holder = this.parent.shortTimer;
        CountDownTimer running = (CountDownTimer)holder.current;
        if (running != null) {
            running.cancel();
            holder.current = null;
        }

        holder = this.parent.longTimer;
        running = (CountDownTimer)holder.current;
        if (running != null) {
            running.cancel();
            holder.current = null;
        }

        this.parent.currentItem = null;
        this.parent.callbacks = null;
    }

    @Override
    public final void onCleared(Drawable drawable) {
        ImageView view = this.imageView;
        if (view != null) {
            view.setImageDrawable(drawable);
        }

        this.startTimers();
    }

    public final void startTimers() {
        if (!this.host.d().i) {
            this.host.h().setOnTouchListener(new a2_2(1, this));
        }

        TimerHolder holder = this.parent.shortTimer;
        // A running countdown is cancelled before the new one replaces it; overwriting current
        // without this would leave the old timer running with no reference left to stop it.
        if (holder.current != null) {
            ((CountDownTimer)holder.current).cancel();
        }
        TimerHolder timerCallback = new TimerHolder(this);
        // The short countdown runs 5000 ms and the long one 20000 ms, each started fresh, so a
        // second load resets both to their full duration.
        CountDownTimer started = (new DelayedAction(5000L, timerCallback)).start();
        holder.current = started;
        if (this.host.d().k) {
            holder = this.parent.longTimer;
            if (holder.current != null) {
                ((CountDownTimer)holder.current).cancel();
            }
            KindDelegate timerAction = new KindDelegate(19, this);
            started = (new DelayedAction(20000L, timerAction)).start();
            holder.current = started;
        }

        this.activity.runOnUiThread(new RunnableTask(17, this));
    }

    /**
     * Assigned from outside after construction; each callback skips setting the drawable while it
     * is null.
     */
    public ImageView imageView;
}
