package com.galmebex.econdailyplus;

import android.view.View;

/**
 * The drawer's member button (MainActivityClickHandler's action 1, moved here): while the button
 * offers the login it opens the login list, otherwise the member centre.
 */
public final class DrawerMemberClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerMemberClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity a = activity;
        if (MainActivity.drawerMemberButton.getText().equals(a.getResources().getString(R.string.login))) {
            a.handleLoginClick("");
        }
    }
}
