package com.galmebex.econdailyplus;

import android.view.View;

import com.galmebex.econdailyplus.helper.MemberSession;

import analytics2.AppAnalytics;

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
        } else {
            if (MainActivity.entryPoint.equals("drawer")) {
                String str = MainActivity.defaultShareText;
                AppAnalytics.setPreviousPage(str);
            }
            String deviceId2 = MemberSession.getMemberId(a);
            a.openMemberCenter(a, MainActivity.memberData, deviceId2);
        }
    }
}
