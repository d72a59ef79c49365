/*
 * Bottom sheet that inflates a radio group of playback speeds, labels its buttons from
 * speedLabels, and checks the one equal to currentSpeed. Selection changes go to
 * SpeedCheckedListener, and a tap on the root view dismisses the sheet. speedLabels and
 * currentSpeed must be set before onCreateView runs.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import dialog.BaseBottomSheetFragment;

/**
 * Bottom sheet listing the playback speed options; the option matching the
 * current speed is checked.
 */
public final class SpeedSelectionSheet extends BaseBottomSheetFragment {

	public String currentSpeed;
	public String[] speedLabels;
	public View rootView;
	public ArticleListener callback;
	public RadioGroup speedGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_bottom_sheet_media_speed, container, false);
		this.speedGroup = (RadioGroup) this.rootView.findViewById(R.id.speed_rg);
		int speedCount = 0;
		String[] speedLabels = this.speedLabels;
		// The outer loop runs once per child of the group and relabels every button each time, so
		// the end result is the same as a single pass. The group needs at least as many children
		// as there are labels, because getChildAt returns null beyond its range.
		while (true) {
			int count = speedCount;
			if (count < this.speedGroup.getChildCount()) {
				for (int c = 0; c < this.speedLabels.length; c++) {
					RadioButton button = (RadioButton) this.speedGroup.getChildAt(c);
					button.setText(speedLabels[c]);
					// Because equals is called on the label, a null currentSpeed leaves every
					// button unchecked.
					if (this.speedLabels[c].equals(this.currentSpeed)) {
						button.setChecked(true);
					}
				}
				speedCount++;
			} else {
				return this.rootView;
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.speedGroup.setOnCheckedChangeListener(new SpeedCheckedListener(this));
		this.rootView.setOnClickListener(view1 -> dismiss());
	}
}
