/*
 * Listens to a fade animation on a view of the paper fragment, and the type code fixes the
 * outcome. Codes 0 and 2 hide the view when the animation ends; code 1 and any other value show
 * it. Every end also starts a type-1 DelayTimer, which briefly sets the fragment's network flag to
 * true and then back to false. The start and repeat callbacks route to empty per-type methods, so
 * only the end of an animation has an effect.
 */
package app.paper;

import android.view.View;
import android.view.animation.Animation;

public final class FadeListener implements Animation.AnimationListener {
    public final int type;
    public final View view;
    public final PaperFragment fragment;

    public FadeListener(View view, PaperFragment paperFragment, int i) {
        this.type = i;
        this.view = view;
        this.fragment = paperFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                // Visibility changes only after the animation ends, so the view stays in the
                // layout while it fades; GONE then also frees its space.
                this.view.setVisibility(View.GONE);
                // Each end starts its own timer, so overlapping animations run several timers at
                // once, and whichever finishes last leaves the flag false.
                new DelayTimer(this.fragment, 1).start();
                return;
            case 1:
                this.view.setVisibility(View.VISIBLE);
                new DelayTimer(this.fragment, 1).start();
                return;
            case 2:
                this.view.setVisibility(View.GONE);
                new DelayTimer(this.fragment, 1).start();
                return;
            default:
                this.view.setVisibility(View.VISIBLE);
                new DelayTimer(this.fragment, 1).start();
                return;
        }
    }

    private void hideStarted(Animation animation) {}

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.type) {
            case 0:
                hideRepeated(animation);
                return;
            case 1:
                showRepeated(animation);
                return;
            case 2:
                hideAgainRepeated(animation);
                return;
            default:
                showAgainRepeated(animation);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                hideStarted(animation);
                return;
            case 1:
                showStarted(animation);
                return;
            case 2:
                hideAgainStarted(animation);
                return;
            default:
                showAgainStarted(animation);
                return;
        }
    }

    private void hideRepeated(Animation animation) {}

    private void showStarted(Animation animation) {}

    private void showRepeated(Animation animation) {}

    private void hideAgainStarted(Animation animation) {}

    private void hideAgainRepeated(Animation animation) {}

    private void showAgainStarted(Animation animation) {}

    private void showAgainRepeated(Animation animation) {}
}
