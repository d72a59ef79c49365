/*
 * Shows the settings screen. It reads stored values from the app_sharedpreferences file, reflects
 * them in its switches, seek bar and radio groups, and attaches listener classes that receive this
 * fragment and an index that tells the controls apart. Creating the view hides the activity's ads;
 * destroying it shows them again and records this screen as the previous page. onActivityCreated
 * has to run after the layout is inflated, because it finds every control through the activity; it
 * then sends a drawer screen view. updateCacheSize shows the size of the external files directory
 * in whole megabytes.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.helper.CacheFolder;
import com.galmebex.econdailyplus.helper.AppUtils;

import analytics2.DefaultCategory;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ProfileHistory;
import analytics2.SpecialEventParameters;

import shape.ExecutorFactory;

public class SettingFragment extends Fragment {
    /**
     * Empty until onActivityCreated sets it from analytics, so trackDrawerEvent and onDestroyView
     * send an empty name if they run earlier.
     */
    public String screenName = "";
    public Switch trackHintSwitch;
    public Switch nightPushSwitch;
    public SeekBar textSizeSeekBar;
    /**
     * Header text sizes in dp, derived in onActivityCreated from dimension resources.
     */
    public int h1Size;
    public int h2Size;
    public int h3Size;

    public RelativeLayout layoutStyleLayout;
    public RadioGroup styleRadioGroup;
    public RadioButton bigImgStyleButton, smallImgStyleButton, noImgStyleButton;
    /**
     * Stored style code: 1001 checks the big-image button, 1002 the small-image button and 1003
     * the no-image button. 1002 is also the default when nothing is stored.
     */
    public int layoutStyleType = 1002;

    public RadioGroup themeRadioGroup;
    public RadioButton lightThemeButton;
    public RadioButton darkThemeButton;
    public RadioButton systemThemeButton;
    /**
     * Stored theme code: 2001 checks light, 2002 dark and 2003 system, which is the default when
     * nothing is stored.
     */
    public int layoutThemeType = 2003;


    public TextView cacheCleanButton;
    public TextView cacheSizeText;
    /**
     * Null until onActivityCreated assigns it, so nothing may read it before then.
     */
    public SharedPreferences preferences = null;
    /**
     * Stored as text; only the exact string "true" turns the night push switch on, and a missing
     * key reads as empty, which leaves it off.
     */
    public String nightPush;
    public boolean trackHintEnabled;
    public Switch cloudSwitch;
    /**
     * Set to true in onActivityCreated regardless of storage, and the row holding its switch is
     * hidden there.
     */
    public boolean cloudEnabled;
    public boolean isChangeTextSize = false;
    public ExecutorFactory cloudHelper;
    /** Raised after the first style check, so that only later choices send an event. */
    public boolean pendingChange;
    public TextView textSizeTitle;
    public TextView textSizeSubtitle;

    /**
     * Sends a drawer_event click with str as the item label, tagged with this fragment's screen
     * name. It is static so that listener classes can call it with the fragment. Failures,
     * including requireContext throwing on a detached fragment, are only printed.
     */
    public static void trackDrawerEvent(SettingFragment settingFragment, String str) {
        try {
            SpecialEventParameters Centre = new SpecialEventParameters(null, str, null, null, null, null, null, null, null, null, null, null);
            EventCategory amp = EventCategory.home_event;
            String screenName = settingFragment.screenName;
            EventSource source = EventSource.app_other;
            DefaultCategory lineParamemter = DefaultCategory.INSTANCE;
            AppAnalytics.sendEvent(settingFragment.requireContext(), "click_item", "drawer_event", screenName, AppAnalytics.buildTrackingPath(source, lineParamemter), "app_other", AppAnalytics.getSubTypeLabel(lineParamemter), null, null, Centre, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the ad hiding done in onCreateView.
     */
    public final void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).setAdVisible(true);
        }
        AppAnalytics.setPreviousPage(this.screenName);
    }

    
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppUtils.isTablet(MainActivity.instance);
        // getActivity() is used without a null check here and throughout this method, so the
        // fragment must be attached.
        this.preferences = getActivity().getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE);
        nightPush = this.preferences.getString("isNightPush", "");
        trackHintEnabled = this.preferences.getBoolean("isTrackHint", true);
        this.cloudEnabled = true;
        // The stored seek bar position, 1 when nothing is stored, is put in the static
        // MainActivity.pageIndex, which the seek bar is then set from.
        MainActivity.pageIndex = this.preferences.getInt("setting_seekBar_progress", 1);
        // Pixel size divided by density gives dp; for example, 48 px at density 2.0 gives 24, and
        // the cast drops any fraction.
        this.h1Size = (int) (getResources().getDimension(R.dimen.H1) / getResources().getDisplayMetrics().density);
        this.h2Size = (int) (getResources().getDimension(R.dimen.H2) / getResources().getDisplayMetrics().density);
        this.h3Size = (int) (getResources().getDimension(R.dimen.H3) / getResources().getDisplayMetrics().density);

        this.textSizeSeekBar = (SeekBar) getActivity().findViewById(R.id.setting_textsize_seekbar);
        this.nightPushSwitch = (Switch) getActivity().findViewById(R.id.night_push_swich);
        this.trackHintSwitch = (Switch) getActivity().findViewById(R.id.track_hint_swich);
        this.cloudSwitch = (Switch) getActivity().findViewById(R.id.cloud_swich);

        this.textSizeSeekBar.getThumb().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
        this.textSizeSeekBar.setProgress(MainActivity.pageIndex);
        this.textSizeSeekBar.setProgress(MainActivity.pageIndex);
        this.textSizeTitle = (TextView) getActivity().findViewById(R.id.setting_test_textsizetitle);
        this.textSizeSubtitle = (TextView) getActivity().findViewById(R.id.setting_test_textsizesubtitle);
        // The preview text uses the shared MainActivity.h1Dp and h2Dp plus the current
        // seekBarOffset, so it shows the size chosen earlier.
        this.textSizeTitle.setTextSize(MainActivity.h1Dp + MainActivity.seekBarOffset);
        this.textSizeSubtitle.setTextSize(MainActivity.h2Dp + MainActivity.seekBarOffset);

        this.preferences.getBoolean("setting_notifionoff", true);
        if (nightPush.equals(String.valueOf(true))) {
            nightPushSwitch.setChecked(true);
        } else {
            nightPushSwitch.setChecked(false);
        }

        if (this.trackHintEnabled) {
            this.trackHintSwitch.setChecked(true);
        } else {
            this.trackHintSwitch.setChecked(false);
        }
        if (this.cloudEnabled) {
            this.cloudSwitch.setChecked(true);
        } else {
            this.cloudSwitch.setChecked(false);
        }
        // The cloud row is hidden whatever state its switch was given above.
        getActivity().findViewById(R.id.cloud_layout).setVisibility(View.GONE);
        this.cacheCleanButton = (TextView) getActivity().findViewById(R.id.setting_cache_clean);
        this.cacheSizeText = (TextView) getActivity().findViewById(R.id.setting_cache_size);

        this.layoutStyleLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_style_layout);
        this.styleRadioGroup = (RadioGroup) getActivity().findViewById(R.id.layout_style_radio_btn_group);
        this.bigImgStyleButton = (RadioButton) getActivity().findViewById(R.id.layout_style_big_img_btn);
        this.smallImgStyleButton = (RadioButton) getActivity().findViewById(R.id.layout_style_small_img_btn);
        this.noImgStyleButton = (RadioButton) getActivity().findViewById(R.id.layout_style_no_img_btn);
        this.layoutStyleType = this.preferences.getInt("layoutStyleTypeKey", 1002);
        this.layoutStyleLayout.setVisibility(View.VISIBLE);

        RelativeLayout themeLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_theme_layout);
        this.themeRadioGroup = (RadioGroup) getActivity().findViewById(R.id.layout_theme_radio_btn_group);
        this.lightThemeButton = (RadioButton) getActivity().findViewById(R.id.layout_theme_light_btn);
        this.darkThemeButton = (RadioButton) getActivity().findViewById(R.id.layout_theme_dark_btn);
        this.systemThemeButton = (RadioButton) getActivity().findViewById(R.id.layout_theme_system_btn);
        this.layoutThemeType = this.preferences.getInt("layoutThemeTypeKey", 2003);

        // Each listener class gets this fragment plus an index that tells its controls apart.
        getActivity().findViewById(R.id.close).setOnClickListener(new SettingsClickListener(this, 1));
        ((RelativeLayout) getActivity().findViewById(R.id.top_layout)).setOnClickListener(new IdleClickListener(8));

        // Must follow the binding of cacheSizeText above, because updateCacheSize writes to it.
        updateCacheSize();
        this.textSizeSeekBar.setOnSeekBarChangeListener(new SettingFontSizeListener(this, 1));
        this.nightPushSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, 0));
        this.trackHintSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, 1));
        this.cloudSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, 2));
        getActivity().findViewById(R.id.indexing_layout).setOnClickListener(new SettingsClickListener(this, 2));
        this.cacheCleanButton.setOnClickListener(new SettingsClickListener(this, 3));
        getActivity().findViewById(R.id.setting_cache_clean_layout).setOnClickListener(new SettingsClickListener(this, 4));
        getActivity().findViewById(R.id.push_layout).setOnClickListener(new SettingsClickListener(this, 0));
        // The radio listeners are attached before the stored buttons are checked below, so that
        // checking may notify them too.
        this.styleRadioGroup.setOnCheckedChangeListener(new SettingRadioListener(this, 0));
        this.themeRadioGroup.setOnCheckedChangeListener(new SettingRadioListener(this, 1));
        switch (this.layoutStyleType) {
            case 1001:
                this.bigImgStyleButton.setChecked(true);
                break;
            case 1002:
                this.smallImgStyleButton.setChecked(true);
                break;
            case 1003:
                this.noImgStyleButton.setChecked(true);
                break;
            // An unknown stored code leaves the group's buttons as the layout set them.
            default:
                break;
        }

        switch (this.layoutThemeType) {
            case 2001:
                this.lightThemeButton.setChecked(true);
                break;
            case 2002:
                this.darkThemeButton.setChecked(true);
                break;
            case 2003:
                this.systemThemeButton.setChecked(true);
                break;
            default:
                break;
        }

        // screenName is assigned before the screen view is sent. If the lookup throws, the field
        // keeps its old value and the error is only printed.
        try {
            this.screenName = AppAnalytics.getScreenName(ProfileHistory.INSTANCE);
            EventCategory amp = EventCategory.drawer_event;
            String screenName = this.screenName;
            EventSource source = EventSource.app_other;
            DefaultCategory lineParamemter = DefaultCategory.INSTANCE;
            AppAnalytics.sendScreenViewShort(this.requireContext(), amp, screenName, AppAnalytics.buildTrackingPath(source, lineParamemter), "app_other", AppAnalytics.getSubTypeLabel(lineParamemter));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Boolean isMember = MainActivity.isMember;
    }

    /**
     * Hides the activity's ads while settings are shown; onDestroyView restores them.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getActivity() != null && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).setAdVisible(false);
        }
        return layoutInflater.inflate(R.layout.setting_fragment, viewGroup, false);
    }

    /**
     * Rounds down to whole megabytes at 1048576 bytes each. For example, 5,500,000 bytes shows
     * "5MB", and anything under one megabyte shows "0MB".
     */
    public final void updateCacheSize() {
        long totalSizeMb = 0;
        long b = CacheFolder.size(getContext().getExternalFilesDir(null));
        if (b != 0) {
            // bytes to megabytes
            totalSizeMb = b / 1048576;
        }
        this.cacheSizeText.setText(String.valueOf(totalSizeMb) + "MB");
    }
}
