package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Text watchers of the app's text fields; kind 2: the search page's clear icon shows while the
 * field holds text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 2:
                ((SearchFragment) this.target).closeIcon.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
