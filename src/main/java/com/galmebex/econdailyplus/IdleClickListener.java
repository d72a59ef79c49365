package com.galmebex.econdailyplus;

import android.view.View;

/**
 * ReaderClickListener's codes that do nothing on click (8 to 12, and 15), moved here since that merged
 * listener can't compile whole: a page's background takes the click, so it doesn't reach the
 * screen under the page.
 */
public final class IdleClickListener implements View.OnClickListener {
    public final int action;

    public IdleClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
    }
}
