/*
 * A Runnable that reveals the view passed as payload and plays the Animation passed as context.
 * Both arrive untyped and are cast in run. An exception thrown while showing is printed, not
 * rethrown.
 */
package com.galmebex.econdailyplus.velnezo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows a page's container and starts its opening animation (TaskRunnable's kind 15, on its own
 * because the merged TaskRunnable doesn't build).
 */
public final class ContainerShowTask implements Runnable {
    public final Object payload;
    public final Object context;

    public ContainerShowTask(Object payload, Object context) {
        this.payload = payload;
        this.context = context;
    }

    @Override
    public void run() {
                View view = (View) this.payload;
                if (view != null) {
                    try {
                        view.setVisibility(View.VISIBLE);
                        // Setting even a null listener makes the view clickable, so taps on the
                        // shown container stop at it.
                        view.setOnClickListener((View.OnClickListener) null);
                        Animation animation = (Animation) this.context;
                        if (animation != null) {
                            view.startAnimation(animation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
    }
}
