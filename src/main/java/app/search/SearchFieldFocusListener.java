package app.search;

import android.view.View;

/**
 * Focus handlers of the app's text fields; kind 1: the search page's field shows the search
 * history when it takes focus.
 */
public final class SearchFieldFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public SearchFieldFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 1:
                if (hasFocus) {
                    SearchFragment.showRecentSearch((SearchFragment) this.target);
                }
                return;
        }
    }
}
