package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Keyboard action handlers of the app's text fields; kind 1: the search key of the search page's
 * field keeps the keyword in the history and searches for it.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public SearchEditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 1:
                // 3 is EditorInfo.IME_ACTION_SEARCH; an empty field searches nothing.
                String keyword = textView.getText().toString().trim();
                if (actionId != 3 || keyword.equals("")) {
                    return false;
                }
                SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.dataProvider.add(keyword);
                searchFragment.startSearch(keyword);
                return true;
        }
        return false;
    }
}
