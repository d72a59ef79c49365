/*
 * Animates a view's layout height linearly from a start value to an end value over a fixed
 * duration in milliseconds, by rewriting its LayoutParams on each animation frame.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;


public final class HeightAnimation extends Animation
{
    public final float endHeight;
    public final float startHeight;
    public final View view;

    public HeightAnimation(ViewGroup viewGroup, float f, float f2, int i) {
        super();
        this.view = viewGroup;
        this.startHeight = f;
        this.endHeight = f2;
        this.setDuration(i);
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        float f2 = this.startHeight;
        float f3 = this.endHeight;
        // Linear interpolation truncated to int: with start 100, end 300 and f 0.25 the height is
        // 100 + 200 * 0.25 = 150. Passing end < start shrinks the view.
        int height = (int) (f2 + ((f3 - f2) * f));
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = height;
        // setLayoutParams is required for the new height to trigger a relayout; changing the field
        // alone would not resize the view.
        this.view.setLayoutParams(layoutParams);
    }
}
