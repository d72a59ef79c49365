/*
 * LinearSmoothScroller for the fragment's layout manager that snaps the target item to the start
 * of the list and scrolls at a fixed speed per dp. It asks the layout manager for the scroll
 * direction toward the target position.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller used by LinearLayoutManagerWithSmoothScroller to scroll
 * to a given position.
 */
public final class PositionSmoothScroller extends LinearSmoothScroller {

	public final MainNewsRecyclerFragment.LinearLayoutManagerWithSmoothScroller scroller;

	public PositionSmoothScroller(MainNewsRecyclerFragment.LinearLayoutManagerWithSmoothScroller scroller, Context context) {
		super(context);
		this.scroller = scroller;
	}

	@Override
	protected final int getVerticalSnapPreference() {
		// -1 is SNAP_TO_START, so the target item's top lines up with the list's top.
		return -1;
	}

	// 0.05 ms per dp
	@Override
	public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// Unit 1 is COMPLEX_UNIT_DIP, so the divisor is pixels per dp. At density 2.0 this gives
		// 0.025 ms per pixel.
		return 0.05f / TypedValue.applyDimension(1, 1, displayMetrics);
	}

	@Override
	public final PointF computeScrollVectorForPosition(int position) {
		return this.scroller.computeScrollVectorForPosition(position);
	}
}
