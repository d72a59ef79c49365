/*
 * Holds the MainActivity; in c it finds the fragment in main_login_fragment and, when it is a
 * Fragment_Member, reattaches the activity's callbackManager and loginCallback, while a and b do
 * nothing.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galmebex.tools.snslogin.page.Fragment_Member;

public final class LoginFragmentCallbacks
        extends androidx.fragment.app.g1_2 {
    public LoginFragmentCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void a(Fragment fragment) {
    }

    @Override
    public final void b(Fragment fragment) {
    }

    @Override
    public final void c(androidx.fragment.app.k1_2 fm, Fragment f, View v) {
        MainActivity mInstance = this.activity;
        // The lookup goes through the activity's fragmentManager rather than the fm argument;
        // fragments of any other type are left untouched.
        Fragment fragment_member =
                mInstance.fragmentManager.C(R.id.main_login_fragment);
        if (fragment_member instanceof Fragment_Member) {
            // 重新設定 CallbackManager  ，LoginCallback listener
            Fragment_Member member = (Fragment_Member) fragment_member;
            member.setCallbackManager(mInstance.callbackManager);
            member.setLoginListener(mInstance.loginCallback);
        }
    }
}
