/*
 * Closes the question page when a purchase flow reports a result. onResult looks up the
 * IabQuestionFragment by its class-name tag in the handler's activity and removes it with a
 * slide-out to the bottom, whatever success is.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import iab.IabQuestionFragment;
import iab.OnResultListener;

/**
 * MultiCallback's purchase-page role (onResult for IabCallbackHandler), moved out of the merged
 * callback unchanged: closes the FAQ page (IabQuestionFragment) with a slide to the bottom.
 */
public final class QuestionPageCloseListener implements OnResultListener {
    /**
     * Held as Object, but the only constructor takes an IabCallbackHandler, and onResult casts it
     * back to that type.
     */
    public final Object source;

    public QuestionPageCloseListener(IabCallbackHandler handler) {
        this.source = handler;
    }

    @Override
    public void onResult(boolean success) {
        FragmentActivity activity = ((IabCallbackHandler) this.source).activity;
        IabQuestionFragment questionFragment = (IabQuestionFragment) activity.getSupportFragmentManager().findFragmentByTag(IabQuestionFragment.class.getName());
        // With no such fragment shown, onResult does nothing.
        if (questionFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.nomove, R.anim.translate_out_to_bottom_500);
            transaction.remove(questionFragment);
            transaction.commitAllowingStateLoss();
        }
    }
}
