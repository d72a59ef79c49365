/*
 * Global-layout listener that places MainActivity's iconLeft at the bottom of its RelativeLayout
 * parent, horizontally centred on 1.5 times the stored position, then makes it visible. It runs
 * again on each layout pass until the icon reports a non-zero width, and then unregisters itself.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.helper.AppUtils;

/**
 * Positions the left icon at the bottom once its width is known.
 */
public final class BottomMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final MainActivity activity;
	public final float position;

	public BottomMarginLayoutListener(MainActivity activity, float position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onGlobalLayout() {
		MainActivity activity = this.activity;
		float width = activity.iconLeft.getWidth();
		// Centre the icon on 1.5 x position, 40dp above the bottom
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// For position 100 and icon width 40 the left margin is 150 - 20 = 130 px, and the bottom
		// margin is 40dp converted to pixels by AppUtils.dpToPx.
		l.setMargins((int) (position * 1.5 - (width / 2.0f)),
				0, 0, (int) AppUtils.dpToPx(40, activity));
		activity.iconLeft.setLayoutParams(l);
		activity.iconLeft.setVisibility(View.VISIBLE);
		// A width of 0 means the icon has not been measured yet, so the listener stays registered
		// and the next layout pass recomputes the margin with the real width.
		if (width > 0) {
			activity.iconLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
