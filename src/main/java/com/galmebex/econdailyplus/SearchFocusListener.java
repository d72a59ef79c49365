/*
 * Shows the soft keyboard when the watched view gains focus and toggles it when focus leaves.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public SearchFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.activity.inputMethodManager.isActive()) {
                this.activity.inputMethodManager.showSoftInput(v, 0);
            } else {
                // Value 4 is the platform's SOFT_INPUT_STATE_VISIBLE, asking the window to show
                // the keyboard when the input method is not yet active.
                activity.getWindow().setSoftInputMode(4);
            }
        } else {
            ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(1, 0);
        }
    }
}
