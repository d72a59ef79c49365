/*
 * Click listener whose behavior is fixed by the integer passed at construction: action 0 forwards
 * the clicked view to MemberListActivity.ignoreClick, action 1 reads IabFragment.fromPage, and any
 * other value does nothing.
 */
package com.galmebex.tools.snslogin.view;

import android.view.View;

import iab.IabFragment;

public final class MemberClickListener implements android.view.View.OnClickListener {
    public final int action;

    public MemberClickListener(int action) {
        this.action = action;
    }

    private final void handleClick(final View view) {
    }

    @Override
    public final void onClick(final View v) {
        switch(action) {
            case 0: {
                MemberListActivity.ignoreClick(v);
                break;
            }
            case 1: {
                final String fromPage = IabFragment.fromPage;
                break;
            }
        }
    }
}
