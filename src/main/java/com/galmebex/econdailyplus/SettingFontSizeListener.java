/*
 * Turns the settings page's font-size bar into stored sizes: on release the step (0 to 5) sets
 * MainActivity.pageIndex and seekBarOffset and offsets the fragment's h1, h2 and h3 base sizes.
 * The results are saved as H1_Phone, H2_Phone and H3_Phone together with the step, and the title
 * and subtitle samples are resized at once.
 */
package com.galmebex.econdailyplus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

/**
 * The settings page's font size bar: FontSizeSeekBarListener's settings mode, moved here unchanged
 * since that merged listener (its other mode serves the article reader) can't compile whole.
 */
public final class SettingFontSizeListener implements SeekBar.OnSeekBarChangeListener {

	public final int mode;
	public final Fragment fragment;

	public SettingFontSizeListener(Fragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				seekBar.setProgress(progress);
				seekBar.getProgress();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
				int tmpProgress = seekBar.getProgress();
				SettingFragment sf = (SettingFragment) fragment;
				// Base sizes come from the fragment, so each release computes from them and not
				// from the last stored size.
				int tmpTitle = sf.h1Size, tmpSubTitle = sf.h2Size, tmpContext = sf.h3Size;
				seekBar.getProgress();
				// Each step moves the sizes by 2 around step 3, which keeps them unchanged; with a
				// base of 20, step 0 gives 14 and step 5 gives 24.
				if (tmpProgress == 0) {
					MainActivity.pageIndex = 0;
					seekBar.setProgress(0);
					MainActivity.seekBarOffset = -2;
					sf.getActivity();
					Bundle tbundle2 = new Bundle();
					tbundle2.putString("type", "小");
					tmpTitle = tmpTitle - 6;
					tmpSubTitle = tmpSubTitle - 6;
					tmpContext = tmpContext - 6;
				} else if (tmpProgress == 1) {
					MainActivity.pageIndex = 1;
					seekBar.setProgress(1);
					MainActivity.seekBarOffset = 0;
					sf.getActivity();
					Bundle tbundle2 = new Bundle();
					tbundle2.putString("type", "預設");
					tmpTitle = tmpTitle - 4;
					tmpSubTitle = tmpSubTitle - 4;
					tmpContext = tmpContext - 4;
				} else if (tmpProgress == 2) {
					MainActivity.pageIndex = 2;
					seekBar.setProgress(2);
					MainActivity.seekBarOffset = 2;
					sf.getActivity();
					Bundle tbundle2 = new Bundle();
					tbundle2.putString("type", "中");
					tmpTitle = tmpTitle - 2;
					tmpSubTitle = tmpSubTitle - 2;
					tmpContext = tmpContext - 2;
				} else if (tmpProgress == 3) {
					MainActivity.pageIndex = 3;
					seekBar.setProgress(3);
					MainActivity.seekBarOffset = 4;
					sf.getActivity();
					Bundle tbundle2 = new Bundle();
					tbundle2.putString("type", "大");
				} else if (tmpProgress == 4) {
					MainActivity.pageIndex = 4;
					seekBar.setProgress(4);
					MainActivity.seekBarOffset = 6;
					tmpTitle = tmpTitle + 2;
					tmpSubTitle = tmpSubTitle + 2;
					tmpContext = tmpContext + 2;
				} else if (tmpProgress == 5) {
					MainActivity.pageIndex = 5;
					seekBar.setProgress(5);
					MainActivity.seekBarOffset = 8;
					tmpTitle = tmpTitle + 4;
					tmpSubTitle = tmpSubTitle + 4;
					tmpContext = tmpContext + 4;
				} else {
					tmpTitle = tmpTitle - 4;
					tmpSubTitle = tmpSubTitle - 4;
					tmpContext = tmpContext - 4;
				}
				// The raw progress is stored as the step, which for 0 to 5 equals the value set
				// above.
				MainActivity.pageIndex = tmpProgress;
				SharedPreferences.Editor fontEditor = sf.preferences.edit();
				fontEditor.putInt("setting_seekBar_progress", MainActivity.pageIndex);
				fontEditor.putInt("H1_Phone", tmpTitle);
				fontEditor.putInt("H2_Phone", tmpSubTitle);
				fontEditor.putInt("H3_Phone", tmpContext);
				fontEditor.apply();
				// Only the title and subtitle samples are resized; the H3 size is only stored.
				sf.textSizeTitle.setTextSize(tmpTitle);
				sf.textSizeSubtitle.setTextSize(tmpSubTitle);
	}
}
