/*
 * Reacts to animation start and end events for one of two owner types, chosen by mode. Modes 0 and
 * 1 update a BannerSlideController's flags and may trigger slideOut or startTimer. Any other mode
 * marks a FloatingViewSlider as shown and, once its animation ends, schedules a delayed runnable
 * on its view.
 */
package app.audio.player;

import android.animation.Animator;

public final class ViewAnimationListener implements Animator.AnimatorListener {
    /**
     * Modes 0 and 1 expect owner to be a BannerSlideController; any other value expects a
     * FloatingViewSlider, and a mismatch throws ClassCastException at the cast.
     */
    public final int mode;
    public final Object owner;

    public ViewAnimationListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void ignoreA(Animator animation) {
    }

    private final void ignoreB(Animator animation) {
    }

    private final void ignoreC(Animator animation) {
    }

    private final void ignoreD(Animator animation) {
    }

    private final void ignoreE(Animator animation) {
    }

    private final void ignoreF(Animator animation) {
    }

    private final void ignoreG(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Nothing happens on cancel; cleanup lives in onAnimationEnd, which the platform also
        // calls after a cancel.
        int currentMode = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                BannerSlideController bannerSlideController = (BannerSlideController) this.owner;
                // Both flags are reset before any follow-up, and a pending show then calls
                // slideOut directly from this end callback.
                bannerSlideController.animating = false;
                bannerSlideController.animationStarted = false;
                if (bannerSlideController.pendingShow) {
                    bannerSlideController.slideOut();
                    return;
                }
                return;
            case 1:
                BannerSlideController bannerSlideController2 = (BannerSlideController) this.owner;
                if (bannerSlideController2.pendingShow) {
                    bannerSlideController2.startTimer();
                }
                // pendingShow is cleared whether or not the timer started, so one pending request
                // starts the timer at most once.
                bannerSlideController2.pendingShow = false;
                return;
            default:
                FloatingViewSlider floatingViewSlider = (FloatingViewSlider) this.owner;
                if (floatingViewSlider.shown) {
                    // Runs only for a shown slider: posts a runnable 5000 ms later that is given
                    // this listener, not the slider.
                    floatingViewSlider.view.postDelayed(new web.WebViewBackRunnable(7, this), 5000L);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        int currentMode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
                ((BannerSlideController) this.owner).animationStarted = true;
                return;
            case 1:
                return;
            default:
                FloatingViewSlider floatingViewSlider = (FloatingViewSlider) this.owner;
                if (floatingViewSlider.shown) {
                    return;
                }
                // Set on the first start only, so the end callback finds shown true afterwards.
                floatingViewSlider.shown = true;
                return;
        }
    }
}
