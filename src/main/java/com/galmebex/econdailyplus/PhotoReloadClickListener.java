package com.galmebex.econdailyplus;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;

/**
 * The photo page's reload button: action 0 (refresh spin) of ActionClickListener, moved here since
 * that merged class can't compile whole; its target is the PhotoPagerAdapter.
 */
public final class PhotoReloadClickListener implements View.OnClickListener {
    public final Object target;

    public final int position;

    public PhotoReloadClickListener(Object obj, int i) {
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
                // Pivot type 1 with 0.5 turns the button around its own centre. A repeat count of
                // 1 gives two turns of 700 ms, 1400 ms in all.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setAnimationListener(new PhotoReloadAnimListener(this));
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(1);
                rotateAnimation.setDuration(700);
                ((ImageButton) ((PhotoPagerAdapter) obj).holder.reloadButton).startAnimation(rotateAnimation);
    }
}
