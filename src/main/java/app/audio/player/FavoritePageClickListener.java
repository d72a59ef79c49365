/*
 * Dismisses the dialog on any button, then opens favorites through the toggle's activity when it
 * is MainActivity.
 */
package app.audio.player;

import android.app.Activity;
import android.content.DialogInterface;

import com.galmebex.econdailyplus.MainActivity;

/**
 * ActionClickListener's favorite-limit kind (7 and above), moved out of the merged listener
 * unchanged: the limit dialog's OK opens the favorites page.
 */
public final class FavoritePageClickListener implements DialogInterface.OnClickListener {
    public final Object execute;

    public FavoritePageClickListener(FavoriteToggle favoriteToggle) {
        this.execute = favoriteToggle;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    // Dismissal comes first, so the dialog closes even when opening the page
                    // throws; the exception is only printed.
                    Activity activity = ((FavoriteToggle) this.execute).activity;
                    // A null or non-MainActivity activity fails instanceof, leaving the click as a
                    // plain dismissal.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).openFavoritePage("");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
    }
}
