/*
 * Handles clicks in the play-mode dialogs of a PlayerSettingsHandler. With kind 0, the clicked
 * index picks single play (0) or continuous play (1): the choice is saved as mediaSettingSP in the
 * activity's accountPrefs, and the bottom player, settings icon and label are updated. Any other
 * kind reads that saved value back and reports the matching label through the bottom navigation
 * controller, so kind 0 writes the value the other kind later reads.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class MediaSettingClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PlayerSettingsHandler host;

    public MediaSettingClickListener(PlayerSettingsHandler host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                PlayerSettingsHandler host = this.host;

                MainActivity activity = host.activity;
                SharedPreferences prefs = activity.accountPrefs;
                // True only for index 0, so each branch below passes the flag that matches its
                // mode; indexes other than 0 and 1 change nothing.
                boolean singlePlay = i == 0;

                // Without account prefs the choice is neither saved nor shown.
                if (prefs != null) {
                    if (i == 0) {
                        activity.bottomNavController.setSinglePlay(singlePlay);
                        activity.accountPrefs.edit().putInt("mediaSettingSP", i).apply();
                        activity.mediaSettingImage.setBackground(null);
                        activity.mediaSettingImage.setBackground(activity.getDrawable(R.mipmap.icon_playersingle));
                        activity.mediaSettingText.setText("單則播");
                    }

                    if (i == 1) {
                        activity.bottomNavController.setSinglePlay(singlePlay);
                        activity.accountPrefs.edit().putInt("mediaSettingSP", i).apply();
                        activity.mediaSettingImage.setBackground(null);
                        activity.mediaSettingImage.setBackground(activity.getDrawable(R.mipmap.icon_playercontinue));
                        activity.mediaSettingText.setText("連續播");
                    }
                }
                break;
            default:
                String playMode = "";

                PlayerSettingsHandler clickHandler = this.host;

                // When nothing is stored, this read yields 2 and the next yields 1, so an unset
                // preference reports the auto-play-next label; a stored 0 fails the second check
                // and keeps the single-play label, and any other stored value leaves playMode
                // empty.
                if (clickHandler.activity.accountPrefs.getInt("mediaSettingSP", 2) == 0) {
                    playMode = "播放設定_單則播放";
                }

                if (clickHandler.activity.accountPrefs.getInt("mediaSettingSP", 1) == 1) {
                    playMode = "播放設定_自動播放下一則";
                }

                // The label is reported only while a current player exists; otherwise the click
                // has no effect.
                if (clickHandler.activity.bottomNavController.getCurrentPlayer() != null) {
                    clickHandler.activity.bottomNavController.trackPlayMode(playMode);
                    clickHandler.activity.bottomNavController.logPlayMode(playMode);
                    clickHandler.activity.bottomNavController.sendPlayMode(playMode);
                    clickHandler.activity.bottomNavController.recordPlayMode(playMode);
                }
        }

    }
}
