package com.galmebex.econdailyplus;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioCheckedListener's speed-sheet kind, moved out of the merged listener (its other kinds are
 * the setting page's): the checked speed is saved, shown in the player and applied.
 */
public final class SpeedCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SpeedSelectionSheet radioFragment;

    public SpeedCheckedListener(SpeedSelectionSheet fragment) {
        this.radioFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                SpeedSelectionSheet speedSelectionSheet = this.radioFragment;
                // Finds the checked button by id and uses its text as the speed value. The value
                // is saved under mediaSeedSP, shown in the player, and passed to setTextScale. The
                // callback source must be a PlayerSettingsHandler.
                for (int i = 0; i < speedSelectionSheet.speedGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) speedSelectionSheet.speedGroup.getChildAt(i);
                    if (radioButton.getId() == checkedId) {
                        String charSequence = radioButton.getText().toString();
                        ArticleListener multiCallback = speedSelectionSheet.callback;
                        if (multiCallback != null) {
                            PlayerSettingsHandler clickHandler = (PlayerSettingsHandler) multiCallback.source;
                            MainActivity mainActivity = clickHandler.activity;
                            MainActivity mainActivity2 = clickHandler.activity;
                            mainActivity.mediaSeedPrefs.edit().putString("mediaSeedSP", charSequence).apply();
                            mainActivity2.mediaRadioSpeedText.setText(charSequence);
                            mainActivity2.setTextScale(charSequence);
                            // The four label calls run only while bottomNavController has a
                            // current item.
                            if (mainActivity2.bottomNavController.getCurrentItem() != null) {
                                mainActivity2.bottomNavController.trackLabel("倍速設定_" + charSequence);
                                mainActivity2.bottomNavController.logLabel("倍速設定_" + charSequence);
                                mainActivity2.bottomNavController.reportLabel("倍速設定_" + charSequence);
                                mainActivity2.bottomNavController.recordLabel("倍速設定_" + charSequence);
                            }
                        }
                    }
                }
                // The sheet is dismissed after any change, even when no button matches or no
                // callback is set.
                speedSelectionSheet.dismiss();
    }
}
