/*
 * Bundles several unrelated callback interfaces into one class around a single source object. Each
 * callback casts source to the type it expects: MemberDataListener for member events,
 * DismissListener for dismissal, IabCallbackHandler for the purchase-question result, and
 * ContentPageEventRelay's input for string results. An instance must therefore only receive the
 * callbacks that match the object it was built with, or the cast throws ClassCastException. The
 * release and stop callbacks ignore source and act on MainActivity.instance directly.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.audio.player.StringResultCallback;
import app.solnotec.SchoolPlayer;
import member.MemberStatusListener;
import iab.IabQuestionFragment;
import iab.OnResultListener;
import dialog.DismissCallback;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;

public final class MultiCallback implements StringResultCallback, OnResultListener, SchoolPlayer, MemberStatusListener, DismissCallback, OnMatrixChangedListener
{
    public final Object source;

    public MultiCallback(Object object) {
        super();
        this.source = object;
    }

    @Override
    public final void onLoggedOut() {
        Boolean caller;
        MemberDataListener listener = (MemberDataListener) this.source;
        caller = MainActivity.isMember;
        // false is passed through to logoutUser for a logout reported by the member service.
        listener.mainActivity.logoutUser(false);
    }

    @Override
    public final void dismissDialog() {
        Object source = this.source;
        DismissListener dismissListener = (DismissListener) source;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public final void onMemberDataLoaded() {
        Boolean caller;
        MemberDataListener listener = (MemberDataListener) this.source;
        caller = MainActivity.isMember;
        MainActivity activity = listener.mainActivity;
        SharedPreferences preferences = activity.getSharedPreferences("udnAccountData", Context.MODE_PRIVATE);
        // The active-member load runs only while the "memberServiceActive" flag in
        // "udnAccountData" is unset; a missing key counts as unset. The analytics user id is
        // refreshed either way.
        if (!preferences.getBoolean("memberServiceActive", false)) {
            activity.loadActiveMember();
        }
        activity.updateAnalyticsUserId();
    }

    @Override
    public final void onResult(String string) {
        // ContentPageEventRelay posts the result to the reader on the UI thread.
        new ContentPageEventRelay(this.source).onEvent(string);
    }

    @Override
    public void onResult(boolean success) {
        FragmentActivity activity = ((IabCallbackHandler) this.source).activity;
        // The question fragment is found by its class name used as the tag, so it must have been
        // added under that tag for removal to happen. Otherwise the result is ignored.
        IabQuestionFragment questionFragment = (IabQuestionFragment) activity.getSupportFragmentManager().findFragmentByTag(IabQuestionFragment.class.getName());
        if (questionFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // nomove for enter and a slide-to-bottom for exit, so the removed fragment slides down
            // over an unmoved screen.
            transaction.setCustomAnimations(R.anim.nomove, R.anim.translate_out_to_bottom_500);
            transaction.remove(questionFragment);
            // State loss is allowed so a result arriving after onSaveInstanceState does not throw.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void release() {
        // The container is hidden and the player bar shown again whether or not the school
        // fragment is found.
        MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(View.GONE);
        // The school page's host (SchoolDataCallback) holds the main activity; its fragment is the
        // one in flSolnoTecContentPage.
        MainActivity activity = MainActivity.instance;
        Fragment schoolFragment = activity.getSupportFragmentManager().findFragmentById(R.id.flSolnoTecContentPage);
        if (schoolFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(schoolFragment);
            transaction.commitAllowingStateLoss();
        }
        activity.bottomNavController.show();
    }

    @Override
    public void stop() {
        // Opens the subscription page with "solnoTec" as its origin.
        MainActivity.instance.openSubscriptionPage("solnoTec");
    }

    /** PhotoPagerAdapter's zoom or pan of a gallery photo: the first commit gives it no action. */
    @Override
    public void onMatrixChanged(RectF rect) {
    }
}
