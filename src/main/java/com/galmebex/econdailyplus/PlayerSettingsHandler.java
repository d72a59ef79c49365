/*
 * Handles the player's settings buttons by action code: 13 syncs the player and the play-mode icon
 * with the stored mediaSettingSP choice, then opens a single-choice dialog for it; any other code
 * opens a SpeedSelectionSheet preloaded with the stored speed. The dialog's item taps and its OK
 * button go to MediaSettingClickListener instances built with this handler and codes 0 and 1, and
 * the sheet reports back through an ArticleListener.
 */
package com.galmebex.econdailyplus;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * MainActivityClickHandler's player actions, moved out of the merged handler: 13 the play-mode
 * dialog (single or continuous play), 14 the speed sheet.
 */
public final class PlayerSettingsHandler implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public PlayerSettingsHandler(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MainActivity a = this.activity;
        switch (action) {
            case 13: {
                androidx.appcompat.app.AlertDialog.Builder builderMediaSetting = new androidx.appcompat.app.AlertDialog.Builder(a);
                builderMediaSetting.setTitle("播放設定");
                // Stored value 0 means single play and 1 continuous; the player and the icon are
                // set from it before the dialog shows.
                if (a.accountPrefs.getInt("mediaSettingSP", 2) == 0) {
                    a.mediaPlayerHelper.setSinglePlay(true);
                    a.mediaSettingImage.setBackground(null);
                    a.mediaSettingImage.setBackground(a.getDrawable(R.mipmap.icon_playersingle));
                }
                if (a.accountPrefs.getInt("mediaSettingSP", 1) == 1) {
                    a.mediaPlayerHelper.setSinglePlay(false);
                    a.mediaSettingImage.setBackground(null);
                    a.mediaSettingImage.setBackground(a.getDrawable(R.mipmap.icon_playercontinue));
                }
                final String[] items = a.mediaSetting;
                // The stored value doubles as the index of the preselected item in mediaSetting,
                // so the list order has to match the stored codes.
                int checkItem = a.accountPrefs.getInt("mediaSettingSP", 1);
                MediaSettingClickListener listener = new MediaSettingClickListener(this, 0);
                builderMediaSetting.setSingleChoiceItems(items, checkItem, listener);
                MediaSettingClickListener buttonListener2 = new MediaSettingClickListener(this, 1);
                builderMediaSetting.setPositiveButton("確定", buttonListener2);
                Dialog dialog = builderMediaSetting.create();
                dialog.show();
                // The title view is only reachable after show() has built the dialog window, so
                // its color and size are set here.
                TextView messageText = (TextView) dialog.getWindow().findViewById(R.id.alertTitle);
                messageText.setTextColor(a.getResources().getColor(R.color.Gray2));
                messageText.setTextSize(14);
                return;
            }
            default: {
                String speed;
                // An unset speed falls back to 1x, which is one of the sheet's labels.
                if (a.mediaSeedPrefs.getString("mediaSeedSP", "").equals("")) {
                    speed = "1x";
                } else {
                    speed = a.mediaSeedPrefs.getString("mediaSeedSP", "");
                }
                SpeedSelectionSheet actionBottomDialog = new SpeedSelectionSheet();
                actionBottomDialog.speedLabels = new String[]{"0.25x", "0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
                actionBottomDialog.currentSpeed = speed;
                actionBottomDialog.callback = new ArticleListener(this);
                actionBottomDialog.show(a.getSupportFragmentManager(), actionBottomDialog.getTag());
                return;
            }
        }
    }
}
