/*
 * Ties a view's visibility to an animation. Kind 0 makes the target visible when the animation
 * starts, so a fade-in is seen from its first frame. Any other kind leaves the view as it is
 * during playback and sets it GONE when the animation ends.
 */
package app.search;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final View target;
    
    public VisibilityAnimationListener(final int kind, final View target) {
        this.kind = kind;
        this.target = target;
    }
    
    private final void onFadeIn(final Animation animation) {}
    
    private final void onFadeOut(final Animation animation) {}
    
    private final void onAnimationPause(final Animation animation) {
    }
    
    private final void onAnimationResume(final Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The view stays in the layout until this end callback, so the outgoing animation plays in
        // full before the view is removed.
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                this.target.setVisibility(View.GONE);
                break;
            }
        }
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
        switch (this.kind) {
        }
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
        switch (this.kind) {
            case 0: {
                this.target.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }
}
