/*
 * Confirms the play-mode dialog: it reads the choice left in TtsPlayerController.pendingText,
 * writes it to the isCycle preference and to MainActivity.isCycle, then clears pendingText.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The old TTS player's play-mode dialog's OK button (DialogButtonListener's kind 18, moved here):
 * stores the picked mode (single or continuous) in prefs isCycle and MainActivity.isCycle.
 */
public final class PlayModeOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
                // An empty pendingText means nothing was picked since the last confirm, so nothing
                // is stored and dismiss is not called here.
                if (!TtsPlayerController.pendingText.equals("")) {
                    SharedPreferences.Editor edit = MainActivity.instance.getApplicationContext().getSharedPreferences("isCycle", 0).edit();
                    // Only the single-play label turns cycling off; any other non-empty text turns
                    // it on.
                    if (TtsPlayerController.pendingText.equals(MainActivity.instance.getString(R.string.tts_single))) {
                        edit.putBoolean("isCycle", false);
                        edit.apply();
                        MainActivity.isCycle = false;
                        dialogInterface.dismiss();
                    } else {
                        edit.putBoolean("isCycle", true);
                        edit.apply();
                        MainActivity.isCycle = true;
                        dialogInterface.dismiss();
                    }
                }
                // Cleared on every click, so a later confirm without a new pick stores nothing.
                TtsPlayerController.pendingText = "";
    }
}
