package app.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.galmebex.econdailyplus.MainActivity;

/**
 * The search page's dialog buttons, moved out of app.handlers.ActionClickListener (6: clear the
 * search history, execute is the SearchFragment) and app.handlers.DialogButtonListener (27 and 28
 * dismiss; 29 dismisses and opens the member entry) so that the page builds without the rest of
 * those classes.
 */
public final class SearchDialogClickListener implements DialogInterface.OnClickListener {
    public final int Executor;
    public final Object execute;

    public SearchDialogClickListener(int i, Object obj) {
        this.Executor = i;
        this.execute = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.Executor) {
            case 6:
                SearchFragment searchFragment = (SearchFragment) this.execute;
                // Mode 0 is Context.MODE_PRIVATE. Putting null for the key removes the stored
                // history.
                SharedPreferences sharedPreferences = searchFragment.dataProvider.context.getSharedPreferences("search_history_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("search_history", null);
                edit.apply();
                // The in-memory prefs change right away even though apply writes to disk later, so
                // the reload already sees an empty history.
                searchFragment.loadRecentSearches();
                dialogInterface.dismiss();
                return;
            case 27:
                dialogInterface.dismiss();
                return;
            case 28:
                dialogInterface.dismiss();
                return;
            // Any mode above 28, or a negative one, dismisses and then opens the member entry.
            default:
                dialogInterface.dismiss();
                MainActivity.drawerMemberButton.callOnClick();
                return;
        }
    }
}
