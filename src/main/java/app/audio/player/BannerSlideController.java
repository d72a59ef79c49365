/*
 * Slides one view sideways and runs a repeating timer that first fires after 2 s and then every 2
 * s. slideOut stops the timer and, when no timer runs and no slide is in progress, moves the view
 * left by 66 percent of its width over 600 ms. A mode 1 ViewAnimationListener then restarts the
 * timer if pendingShow was set during the slide. slideOut and startTimer do nothing until enabled
 * is true.
 */
package app.audio.player;

import android.animation.ObjectAnimator;
import android.view.View;

import com.galmebex.econdailyplus.MainActivity;

import java.util.Timer;

public final class BannerSlideController {

    public final MainActivity activity;

    public final View view;

    public Timer refreshTimer;

    /**
     * Set by a mode 0 listener when its animation starts and cleared when it ends; while set,
     * slideOut queues pendingShow.
     */
    public boolean animationStarted = false;

    public boolean animating = false;

    public boolean timerRunning = false;

    public boolean pendingShow = false;

    public boolean enabled = false;

    public BannerSlideController(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    public final void slideOut() {
        if (this.enabled) {
            stopTimer();
            // The animating flag keeps a second slide from starting over one already in progress.
            if (!this.timerRunning && !this.animating) {
                this.animating = true;
                // Example: a 300 px wide view moves from translationX 0 to -198 px.
                ObjectAnimator duration = ObjectAnimator.ofFloat(this.view, "translationX", 0.0f, this.view.getWidth() * (-0.66f)).setDuration(600L);
                duration.addListener(new ViewAnimationListener(1, this));
                duration.start();
            }
            if (this.animationStarted) {
                this.pendingShow = true;
            }
        }
    }

    public final void startTimer() {
        if (!this.enabled) {
            return;
        }
        try {
            // The lock makes the check and the creation of the timer one step, so two startTimer
            // callers cannot both schedule a timer.
            synchronized (this) {
                if (!this.timerRunning) {
                    this.timerRunning = true;
                    Timer timer = new Timer();
                    this.refreshTimer = timer;
                    timer.schedule(new com.galmebex.econdailyplus.TimerCallbackTask(5, this), 2000L, 2000L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both a stored timer and timerRunning are needed to cancel; clearing the field lets
     * startTimer build a new Timer, since a cancelled java.util.Timer cannot be scheduled again.
     */
    public final void stopTimer() {
        Timer timer = this.refreshTimer;
        if (timer != null) {
            if (this.timerRunning) {
                timer.cancel();
                this.refreshTimer = null;
                this.timerRunning = false;
            }
        }
    }
}
