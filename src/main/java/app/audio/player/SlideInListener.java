package app.audio.player;

import android.animation.Animator;

/**
 * The floating view's slide-in listener: ViewAnimationListener's default kind (FloatingViewSlider),
 * moved here unchanged since that merged listener's banner kinds need BannerSlideController, which
 * nothing constructs. Once shown, the view slides back out of sight 5 s later (web.WebViewBackRunnable).
 */
public final class SlideInListener implements Animator.AnimatorListener {
    public final Object owner;

    public SlideInListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
                FloatingViewSlider floatingViewSlider = (FloatingViewSlider) this.owner;
                if (floatingViewSlider.shown) {
                    floatingViewSlider.view.postDelayed(new web.WebViewBackRunnable(7, this), 5000L);
                    return;
                }
                return;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
                FloatingViewSlider floatingViewSlider = (FloatingViewSlider) this.owner;
                if (floatingViewSlider.shown) {
                    return;
                }
                floatingViewSlider.shown = true;
                return;
    }
}
