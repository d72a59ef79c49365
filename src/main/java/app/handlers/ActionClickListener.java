/*
 * Handles a dialog button click in one of several ways, picked by the integer in Executor, with
 * execute holding the object that action needs. Depending on that code, a click can record the
 * chosen item in an AtomicInteger, close a ShareDialogHandler, open a fixed web address through
 * AdHelper, press the drawer's member button, open the favorites page, or clear saved search
 * history. The general constructor lets the caller pair any code with its object, while the other
 * two fix the code at 2 or 5.
 */
package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;

import com.github.clans.fab.FloatingActionMenu;
import com.galmebex.econdailyplus.AppWebViewClient;
import com.galmebex.econdailyplus.FragmentWebChromeClient;
import com.galmebex.econdailyplus.MainActivity;

import app.article.ArticleFragment;
import app.article.FabClickListener;
import app.audio.player.FavoriteToggle;
import app.search.SearchFragment;
import core.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int Executor;
    /**
     * Must be of the type the chosen code casts it to, since onClick casts without checking;
     * outside the default branch a mismatch throws ClassCastException.
     */
    public final Object execute;

    public ActionClickListener(int i, Object obj) {
        this.Executor = i;
        this.execute = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.Executor) {
            case 0:
                // Stores the clicked item index without dismissing, so the user can still change
                // the choice; picking the third item of a single-choice list stores 2, which a
                // listener such as ShakeModeClickListener can compare later.
                AtomicInteger atomicInteger = (AtomicInteger) this.execute;
                atomicInteger.set(i);
                return;
            case 1:
                ((ShareDialogHandler) this.execute).close();
                return;
            case 2:
                AdHelper adHelper = AppContext.instance.adHelper;
                AdHelper.openUri((Context) this.execute, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            case 3:
                dialogInterface.dismiss();
                ((FabClickListener) this.execute).fragment.getContext();
                MainActivity.drawerMemberButton.callOnClick();
                return;
            case 4:
                dialogInterface.dismiss();
                ArticleFragment articleFragment = (ArticleFragment) this.execute;
                FloatingActionMenu floatingActionMenu = articleFragment.fabMenu;
                if (floatingActionMenu.x) {
                    floatingActionMenu.a(floatingActionMenu.U0);
                }
                // The favorites page opens only when the fragment is hosted by MainActivity;
                // anywhere else the click just dismisses.
                if (articleFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) articleFragment.getActivity()).openFavoritePage("");
                    return;
                }
                return;
            case 5:
                dialogInterface.dismiss();
                Boolean bool = MainActivity.isMember;
                ((ArticleFragment) ((FragmentWebChromeClient) ((AppWebViewClient) this.execute).owner).owner).getClass();
                return;
            case 6:
                SearchFragment searchFragment = (SearchFragment) this.execute;
                SharedPreferences sharedPreferences = searchFragment.dataProvider.context.getSharedPreferences("search_history_prefs", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // A null value removes the key, so the history reads as empty.
                edit.putString("search_history", null);
                edit.apply();
                // Runs after apply, so the reload sees the cleared value in memory even before it
                // is written to disk.
                searchFragment.loadRecentSearches();
                dialogInterface.dismiss();
                return;
            // Any code not listed above, including 7 and above or a negative one, lands here and
            // treats execute as a FavoriteToggle.
            default:
                dialogInterface.dismiss();
                try {
                    Activity activity = ((FavoriteToggle) this.execute).activity;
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

    /**
     * Fixes the code at 2, so a click opens the fixed address using the given context.
     */
    public ActionClickListener(DebugMenuHelper debugMenuHelper, Context context) {
        this.Executor = 2;
        this.execute = context;
    }

    /**
     * Fixes the code at 5, keeping only the holder.
     */
    public ActionClickListener(AppWebViewClient holder, String str, String str2) {
        this.Executor = 5;
        this.execute = holder;
    }
}
