/*
 * Global-layout listener with three modes fixed at construction. Modes 0 and 1 place
 * MainActivity's listButton or adLayout 95dp from the top, horizontally relative to a reference
 * view, make it visible, and unregister once the placed view has a non-zero width. The
 * two-argument constructor selects mode 2, which applies a ConstraintSet to a ConstraintLayout for
 * the price unit and time labels and unregisters from the TextView's observer after one run.
 */
package com.galmebex.econdailyplus;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.galmebex.econdailyplus.helper.AppUtils;

/**
 * Positions views once the layout has been measured.
 */
public final class LayoutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final int mode; // 0=listButton, 1=adBottom, other=priceConstraint
	/**
	 * Holds a MainActivity in modes 0 and 1 or a TextView in mode 2. It is typed as
	 * KeyEvent.Callback because both types implement that interface, and each handler casts it
	 * back.
	 */
	public final KeyEvent.Callback target;
	/**
	 * The reference view in modes 0 and 1, and the ConstraintLayout in mode 2.
	 */
	public final View view;

	public LayoutPositionListener(MainActivity activity, View view, int mode) {
		this.mode = mode;
		this.target = activity;
		this.view = view;
	}

	public LayoutPositionListener(ConstraintLayout constraintLayout, TextView textView) {
		this.mode = 2;
		this.view = constraintLayout;
		this.target = textView;
	}

	@Override
	public final void onGlobalLayout() {
		switch (mode) {
			case 0: listButton((MainActivity) target); break;
			case 1: adBottom((MainActivity) target); break;
			default: priceConstraint(); break;
		}
	}

	// Mode 0: centre the list button under the view
	private void listButton(MainActivity activity) {
		float width = activity.listButton.getWidth();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Worked example: view left 100, view width 80, button width 40 gives 100 + 40 - 20 = 120,
		// plus AppUtils.dpToPx(6, activity); the fraction is truncated by the int cast.
		params.setMargins((int) ((view.getLeft() + view.getWidth() / 2.0f) - (width / 2.0f)) + (int) AppUtils.dpToPx(6, activity), (int) AppUtils.dpToPx(95, activity), 0, 0);
		activity.listButton.setLayoutParams(params);
		activity.listButton.setVisibility(View.VISIBLE);
		// A width of 0 means the button is not measured yet. Staying registered lets the next
		// layout pass recompute the centred margin.
		if (width > 0) activity.listButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	// Mode 1: align the ad layout with the view's left edge
	private void adBottom(MainActivity activity) {
		float width = activity.adLayout.getWidth();
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Unlike listButton, the left margin is the reference view's left edge plus 6dp, with no
		// centring. For example, a left edge of 100 gives 100 plus 6dp in pixels.
		l.setMargins((int) view.getLeft() + (int) AppUtils.dpToPx(6, activity), (int) AppUtils.dpToPx(95, activity), 0, 0);
		activity.adLayout.setLayoutParams(l);
		activity.adLayout.setVisibility(View.VISIBLE);
		if (width > 0) activity.adLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	// Other modes: rebuild the price label constraints
	private void priceConstraint() {
		ConstraintSet set = new ConstraintSet();
		ConstraintLayout cl = (ConstraintLayout) view;
		set.c(cl);
		set.b(ViewIds.txt_price_unit);
		set.b(ViewIds.txt_price_time);
		set.d(ViewIds.txt_price_unit);
		set.d(ViewIds.txt_price_time);
		set.a(cl);
		// The layout is told to lay out again after the ConstraintSet calls above.
		cl.setConstraintSet(null);
		cl.requestLayout();
		((TextView) target).getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
