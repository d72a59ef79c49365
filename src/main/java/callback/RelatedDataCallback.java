package callback;

import com.galmebex.econdailyplus.MainActivity;

import app.encoding.SearchListener;
import prefs.PrefsStore;

/**
 * The reader's related-news answer (the SearchListener role of the merged app.misc.AppUtilities,
 * whose other roles can't compile here); the kind is AppUtilities' and unused by this role.
 */
public final class RelatedDataCallback implements SearchListener {
    public final int kind;

    public RelatedDataCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        // The same string is persisted under a preference key and set as the current page title.
        PrefsStore helper = PrefsStore.getInstance(MainActivity.instance);
        helper.putString("999", response);
        MainActivity.currentPageTitle = response;
    }
}
