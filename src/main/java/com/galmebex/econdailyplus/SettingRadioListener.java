/*
 * Reacts to a checked change in one of the settings page's two radio groups. It reads which of the
 * fragment's three buttons is checked, marks that button with the Primary colour, greys the other
 * two and stores the matching code in the fragment's preferences. For the theme group it also sets
 * AppCompat's default night mode and recreates the activity when the chosen theme differs from the
 * fragment's layoutThemeType. It shares the fragment's pendingChange flag and MainActivity's
 * static forceThemeReset.
 */
package com.galmebex.econdailyplus;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import shape.ExecutorFactory;

/**
 * The settings page's radio groups, groupType 0 the layout style and 1 the theme: RadioCheckedListener's
 * settings kinds, moved here unchanged since that merged listener (its other kind serves the
 * player's speed sheet) can't compile whole.
 */
public final class SettingRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Chooses the switch branch in onCheckedChanged. Any value other than 0 or 1 matches no case,
     * so the callback does nothing.
     */
    public final int groupType;
    /**
     * For group types 0 and 1 this must be a SettingFragment, because both branches cast it. Any
     * other fragment type throws ClassCastException on the first checked change.
     */
    public final Fragment radioFragment;

    /**
     * Each radio group gets its own instance, built with the same fragment and that group's type.
     */
    public SettingRadioListener(Fragment fragment, int groupType) {
        this.groupType = groupType;
        this.radioFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int groupType = this.groupType;
        Fragment fragment = this.radioFragment;
        switch (groupType) {
            case 0:
                // The layout branch reads the buttons, pendingChange and preferences through this
                // cast.
                SettingFragment settingFragment = (SettingFragment) fragment;
                // Each branch tints the checked button and its text Primary and greys the other
                // two. It then stores its code under layoutStyleTypeKey: 1001 for big image, 1002
                // for small image, 1003 for no image.
                if (settingFragment.bigImgStyleButton.isChecked()) {
                    // When pendingChange is false, the checked change sends no drawer event and
                    // only sets the flag. Every later change sends one.
                    if (settingFragment.pendingChange) {
                        SettingFragment.trackDrawerEvent(settingFragment, "版面設定_大圖模式");
                    }
                    settingFragment.pendingChange = true;
                    // Tints take colour state lists and text takes plain colour ints. Every call
                    // goes through getContext(), so the fragment must still be attached when the
                    // callback fires.
                    settingFragment.bigImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Primary));
                    settingFragment.smallImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment.noImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment.bigImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Primary));
                    settingFragment.smallImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment.noImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Gray1));
                    // apply() updates the in-memory preferences at once and writes to disk later.
                    // A read of layoutStyleTypeKey right after this already returns 1001.
                    settingFragment.preferences.edit().putInt("layoutStyleTypeKey", 1001).apply();
                    // Each branch returns on its own because the switch has no break. Without
                    // these returns, control would fall into case 1 and cast and restyle again as
                    // a theme change.
                    return;
                } else if (settingFragment.smallImgStyleButton.isChecked()) {
                    if (settingFragment.pendingChange) {
                        SettingFragment.trackDrawerEvent(settingFragment, "版面設定_標準模式");
                    }
                    settingFragment.pendingChange = true;
                    settingFragment.bigImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment.smallImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Primary));
                    settingFragment.noImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment.bigImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment.smallImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Primary));
                    settingFragment.noImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment.preferences.edit().putInt("layoutStyleTypeKey", 1002).apply();
                    return;
                } else if (settingFragment.noImgStyleButton.isChecked()) {
                    if (settingFragment.pendingChange) {
                        SettingFragment.trackDrawerEvent(settingFragment, "版面設定_精簡模式");
                    }
                    settingFragment.pendingChange = true;
                    settingFragment.bigImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment.smallImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment.noImgStyleButton.setButtonTintList(settingFragment.getContext().getResources().getColorStateList(R.color.Primary));
                    settingFragment.bigImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment.smallImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment.noImgStyleButton.setTextColor(settingFragment.getContext().getResources().getColor(R.color.Primary));
                    settingFragment.preferences.edit().putInt("layoutStyleTypeKey", 1003).apply();
                    return;
                } else {
                    // No layout button is checked, for example after the group is cleared. Nothing
                    // is restyled or stored, and pendingChange keeps its value.
                    return;
                }
            case 1:
                // Unlike the layout branch, the theme branch sends no drawer event and never reads
                // or sets pendingChange.
                SettingFragment settingFragment2 = (SettingFragment) fragment;
                // Theme codes under layoutThemeTypeKey are 2001 light, 2002 dark and 2003 system.
                // They map to AppCompatDelegate night modes 1 (NO), 2 (YES) and -1
                // (FOLLOW_SYSTEM).
                if (settingFragment2.lightThemeButton.isChecked()) {
                    settingFragment2.lightThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Primary));
                    settingFragment2.darkThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment2.systemThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment2.lightThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Primary));
                    settingFragment2.darkThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment2.systemThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Gray1));
                    // The code is stored before the comparison below, so it is written even when
                    // the theme does not change.
                    settingFragment2.preferences.edit().putInt("layoutThemeTypeKey", 2001).apply();
                    ExecutorFactory executorFactory = settingFragment2.cloudHelper;
                    if (executorFactory != null) {
                        executorFactory.getClass();
                    }
                    // Recreates the activity only when the code differs from layoutThemeType, so
                    // checking the theme already in use does not restart it.
                    if (settingFragment2.layoutThemeType != 2001) {
                        // The default night mode is set before recreate() so that the recreated
                        // activity starts in the new mode.
                        AppCompatDelegate.setDefaultNightMode(1);
                        settingFragment2.getActivity().recreate();
                        // forceThemeReset is raised only on this path, where the chosen theme
                        // differs from layoutThemeType. This branch never sets it back to false.
                        MainActivity.forceThemeReset = true;
                        return;
                    }
                    // The checked theme equals layoutThemeType. The buttons are restyled and the
                    // same code is stored again, but the activity is not recreated.
                    return;
                } else if (settingFragment2.darkThemeButton.isChecked()) {
                    settingFragment2.lightThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment2.darkThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Primary));
                    settingFragment2.systemThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment2.lightThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment2.darkThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Primary));
                    settingFragment2.systemThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment2.preferences.edit().putInt("layoutThemeTypeKey", 2002).apply();
                    ExecutorFactory executorFactory2 = settingFragment2.cloudHelper;
                    if (executorFactory2 != null) {
                        executorFactory2.getClass();
                    }
                    // layoutThemeType is only read here and never updated. The comparison uses
                    // whatever value the fragment holds, for example 2001 when the page was opened
                    // in light theme, so picking dark gives 2001 != 2002 and recreates.
                    if (settingFragment2.layoutThemeType != 2002) {
                        // Mode 2 forces the dark configuration no matter what the system setting
                        // is.
                        AppCompatDelegate.setDefaultNightMode(2);
                        settingFragment2.getActivity().recreate();
                        MainActivity.forceThemeReset = true;
                        return;
                    }
                    return;
                } else if (settingFragment2.systemThemeButton.isChecked()) {
                    settingFragment2.lightThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment2.darkThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Gray2));
                    settingFragment2.systemThemeButton.setButtonTintList(settingFragment2.getContext().getResources().getColorStateList(R.color.Primary));
                    settingFragment2.lightThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment2.darkThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Gray1));
                    settingFragment2.systemThemeButton.setTextColor(settingFragment2.getContext().getResources().getColor(R.color.Primary));
                    settingFragment2.preferences.edit().putInt("layoutThemeTypeKey", 2003).apply();
                    ExecutorFactory executorFactory3 = settingFragment2.cloudHelper;
                    if (executorFactory3 != null) {
                        executorFactory3.getClass();
                    }
                    // Picking system while layoutThemeType is 2001 or 2002 still recreates, even
                    // if the system theme matches the current look.
                    if (settingFragment2.layoutThemeType != 2003) {
                        // Mode -1 hands the light or dark choice back to the device setting.
                        AppCompatDelegate.setDefaultNightMode(-1);
                        settingFragment2.getActivity().recreate();
                        MainActivity.forceThemeReset = true;
                        return;
                    }
                    return;
                } else {
                    // No theme button is checked, so the stored theme and the night mode stay as
                    // they were.
                    return;
                }
        }
    }
}
