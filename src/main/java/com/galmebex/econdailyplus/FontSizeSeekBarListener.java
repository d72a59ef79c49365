/*
 * Seek bar listener that turns a font-size step into sizes that are both stored and applied. Mode
 * 0 serves ContenMainPageFragment: on release it sends an analytics event, sets a text scale and
 * MainActivity.seekBarOffset for the step, recomputes the shared textSize, pushes it to the
 * visible WebView, saves the step, and asks the profile and content fragments to refresh. Other
 * modes serve SettingFragment: each step shifts its H1, H2 and H3 sizes by a fixed amount and
 * saves them as H1_Phone, H2_Phone and H3_Phone. Both paths write the static
 * MainActivity.pageIndex and seekBarOffset.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import analytics2.ArticlePathBuilder;
import analytics2.SpecialEventParameters;
import profile.ProfileFragment;

/**
 * Seek bar change listener for font size control.
 * Uses mode to dispatch:
 * - mode 0: ContenMainPageFragment article font size
 * - other modes: SettingFragment H1/H2/H3 font size
 */
public final class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Chooses the path in onProgressChanged and onStopTrackingTouch. Mode 0 expects fragment to be
	 * a ContenMainPageFragment and any other mode a SettingFragment; the casts throw
	 * ClassCastException otherwise.
	 */
	public final int mode;
	public final Fragment fragment;

	public FontSizeSeekBarListener(Fragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (mode) {
			case 0:
				break;
			default:
				// Writes the reported progress back to the bar. Nothing else happens until the
				// touch is released.
				seekBar.setProgress(progress);
				seekBar.getProgress();
				break;
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Nothing to do for either mode
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		switch (mode) {
			case 0: handleStopTracking(seekBar); break;
			default:
				int tmpProgress = seekBar.getProgress();
				SettingFragment sf = (SettingFragment) fragment;
				// The step offsets below are added to SettingFragment's current h1Size, h2Size and
				// h3Size.
				int tmpTitle = sf.h1Size, tmpSubTitle = sf.h2Size, tmpContext = sf.h3Size;
				seekBar.getProgress();
				// Offsets by step are 0 gives -6, 1 gives -4, 2 gives -2, 3 gives 0, 4 gives +2, 5
				// gives +4, and any other progress falls back to -4. For example, h1Size 20 at
				// step 0 stores H1_Phone 14, and at step 4 it stores 22.
				if (tmpProgress == 0) {
					MainActivity.pageIndex = 0;
					seekBar.setProgress(0);
					// seekBarOffset rises by 2 per step, from -2 at step 0 to 8 at step 5. These
					// are the same values the article path adds to defaultSize.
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
				// pageIndex is overwritten with the raw progress for every value, including
				// out-of-range ones, and that value is what gets saved.
				MainActivity.pageIndex = tmpProgress;
				SharedPreferences.Editor fontEditor = sf.preferences.edit();
				fontEditor.putInt("setting_seekBar_progress", MainActivity.pageIndex);
				fontEditor.putInt("H1_Phone", tmpTitle);
				fontEditor.putInt("H2_Phone", tmpSubTitle);
				fontEditor.putInt("H3_Phone", tmpContext);
				// apply() writes to disk asynchronously. Only the title and subtitle previews are
				// resized from the local values; the H3 size is stored but not shown here.
				fontEditor.apply();
				// The int is passed as a float and read in sp units.
				sf.textSizeTitle.setTextSize(tmpTitle);
				sf.textSizeSubtitle.setTextSize(tmpSubTitle);
				break;
		}
	}

	/**
	 * Applies the chosen step to the article screen. It does nothing unless ListCheck accepts the
	 * content list at the static nowPos.
	 */
	private void handleStopTracking(SeekBar seekBar) {
		ContenMainPageFragment tContenMainPageFragment = (ContenMainPageFragment) this.fragment;
		if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getContentList(tContenMainPageFragment), ContenMainPageFragment.nowPos)) {
			int tmpProgress = seekBar.getProgress();

			ArticlePathBuilder.buildMapPath(0, (Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(ContenMainPageFragment.nowPos),
					ContenMainPageFragment.getPageName(tContenMainPageFragment), "");

			// Each step pairs a text scale with a seekBarOffset and an analytics level: 0 gives
			// 0.92, -2 and level 1; 1 gives 1.0, 0 and level 2; 2 gives 1.1 and 2; 3 gives 1.15
			// and 4; 4 gives 1.23 and 6; 5 gives 1.29, 8 and level 6. Any other progress changes
			// neither the scale nor the offset and sends no event.
			if (tmpProgress == 0) {
				MainActivity.pageIndex = 0;
				seekBar.setProgress(0);
				ContenMainPageFragment.setTextScale(tContenMainPageFragment, 0.92F);
				MainActivity.seekBarOffset = -2;
				SpecialEventParameters trackingEvent = new SpecialEventParameters(null, null, null, null, "level 1", null, null, null, null, null,
						null, null);
				// requireContext throws IllegalStateException if the fragment is not attached. The
				// event describes the item at the pager's current position.
				tContenMainPageFragment.FA_main_content_event(tContenMainPageFragment.requireContext(),
						(Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(tContenMainPageFragment.mPager.getCurrentItem()),
						"click_font_size", trackingEvent);

				Bundle tbundle2 = new Bundle();
				tbundle2.putString("type", "小");

			} else if (tmpProgress == 1) {
				MainActivity.pageIndex = 1;
				seekBar.setProgress(1);
				ContenMainPageFragment.setTextScale(tContenMainPageFragment, 1.0F);
				MainActivity.seekBarOffset = 0;
				SpecialEventParameters trackingEvent = new SpecialEventParameters(null, null, null, null, "level 2", null, null, null, null, null,
						null, null);
				tContenMainPageFragment.FA_main_content_event(tContenMainPageFragment.requireContext(),
						(Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(tContenMainPageFragment.mPager.getCurrentItem()),
						"click_font_size", trackingEvent);

				Bundle tbundle2 = new Bundle();
				tbundle2.putString("type", "預設");

			} else if (tmpProgress == 2) {
				MainActivity.pageIndex = 2;
				seekBar.setProgress(2);
				ContenMainPageFragment.setTextScale(tContenMainPageFragment, 1.1F);
				MainActivity.seekBarOffset = 2;

				SpecialEventParameters trackingEvent = new SpecialEventParameters(null, null, null, null, "level 3", null, null, null, null, null,
						null, null);
				tContenMainPageFragment.FA_main_content_event(tContenMainPageFragment.requireContext(),
						(Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(tContenMainPageFragment.mPager.getCurrentItem()),
						"click_font_size", trackingEvent);
				Bundle tbundle2 = new Bundle();
				tbundle2.putString("type", "中");

			} else if (tmpProgress == 3) {
				MainActivity.pageIndex = 3;
				seekBar.setProgress(3);
				ContenMainPageFragment.setTextScale(tContenMainPageFragment, 1.15F);
				MainActivity.seekBarOffset = 4;

				SpecialEventParameters trackingEvent = new SpecialEventParameters(null, null, null, null, "level 4", null, null, null, null, null,
						null, null);
				tContenMainPageFragment.FA_main_content_event(tContenMainPageFragment.requireContext(),
						(Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(tContenMainPageFragment.mPager.getCurrentItem()),
						"click_font_size", trackingEvent);
				Bundle tbundle2 = new Bundle();
				tbundle2.putString("type", "大");

			} else if (tmpProgress == 4) {
				MainActivity.pageIndex = 4;
				seekBar.setProgress(4);
				ContenMainPageFragment.setTextScale(tContenMainPageFragment, 1.23F);
				MainActivity.seekBarOffset = 6;

				SpecialEventParameters trackingEvent = new SpecialEventParameters(null, null, null, null, "level 5", null, null, null, null, null,
						null, null);
				tContenMainPageFragment.FA_main_content_event(tContenMainPageFragment.requireContext(),
						(Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(tContenMainPageFragment.mPager.getCurrentItem()),
						"click_font_size", trackingEvent);
			} else if (tmpProgress == 5) {
				MainActivity.pageIndex = 5;
				seekBar.setProgress(5);
				ContenMainPageFragment.setTextScale(tContenMainPageFragment, 1.29F);
				MainActivity.seekBarOffset = 8;

				SpecialEventParameters trackingEvent = new SpecialEventParameters(null, null, null, null, "level 6", null, null, null, null, null,
						null, null);
				tContenMainPageFragment.FA_main_content_event(tContenMainPageFragment.requireContext(),
						(Map) ContenMainPageFragment.getContentList(tContenMainPageFragment).get(tContenMainPageFragment.mPager.getCurrentItem()),
						"click_font_size", trackingEvent);
			}

			MainActivity.pageIndex = tmpProgress;
			// For example, defaultSize 16 at step 4 (offset 6) gives textSize 22. An out-of-range
			// step reuses whatever offset was last set.
			ContenMainPageFragment.textSize = tContenMainPageFragment.defaultSize + MainActivity.seekBarOffset;

			// Apply the new size to the page currently shown
			int cci = tContenMainPageFragment.mPager.getCurrentItem();
			// Only the cached page at the current pager index is updated here. That page and its
			// webView may each be null, and then no font size is pushed.
			ArticleFragment oneA = ((ContentPagerAdapter) tContenMainPageFragment.mPager.getAdapter()).getCachedFragment(cci);
			if (oneA != null) {
				int textSize = ContenMainPageFragment.textSize;
				WebView webView = oneA.webView;
				if (webView != null) {
					webView.getSettings().setDefaultFontSize(textSize);
				}
			}

			// Only the step index is saved, under setting_seekBar_progress, the same key the
			// settings path writes.
			SharedPreferences preferences = MainActivity.instance.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE);
			if (preferences != null) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("setting_seekBar_progress", MainActivity.pageIndex);
				editor.apply();
			}

			// Any exception while finding or refreshing fragments is printed and dropped. The size
			// and the preference are already stored by this point.
			try {
				ProfileFragment profileFragment = (ProfileFragment) MainActivity.instance.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
				if (profileFragment != null) {
					profileFragment.setFontSize();
				}

				List<Fragment> fragmentList = (List<Fragment>) MainActivity.instance.getSupportFragmentManager().getFragments();
				// getFragments lists only fragments added directly to the activity's manager, so
				// content fragments nested in child managers are not refreshed by this loop.
				for (Fragment fragment : fragmentList) {
					if (fragment instanceof ContenMainPageFragment) {
						((ContenMainPageFragment) fragment).setFontSize();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
