/*
 * Answers billing and page-selection callbacks for IabActivity, usually after looking up the
 * IabFragment by its class-name tag. A back press either just clears pendingProductId or, when no
 * other product is pending, removes the fragment with a slide-out and finishes the activity.
 * Verified purchases hand their authority result to IabFragment. Subscriptions also set
 * MainActivity's subscription flag and pending refresh. A failed check shows the fragment's
 * loading state. onSelect opens a question or sales page in its own container, or shows a toast
 * for other choices.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.news.feed.AnimationHelper;
import billing.PurchaseListener;
import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;
import iab.IabFragment;
import iab.IabQuestionFragment;
import iab.SchoolCallback;
import purchase.PurchasePresenter;

public final class IabCallbackHandler implements PurchaseListener, SchoolCallback {

    public final IabActivity activity;

    public IabCallbackHandler(IabActivity iabActivity) {
        this.activity = iabActivity;
    }

    @Override
    public final void onBackPress() {
        IabActivity instance = IabActivity.instance;
        IabFragment iabFragment = (IabFragment) this.activity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
        // The fragment is removed only when it exists and pendingProductId is empty or equals
        // MainActivity; any other case just resets the id. pendingProductId must be non-null, or
        // equals throws.
        if ((!this.activity.pendingProductId.equals("") && !this.activity.pendingProductId.equals("MainActivity")) || iabFragment == null) {
            this.activity.pendingProductId = "";
            return;
        }
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.setCustomAnimations(R.anim.nomove, R.anim.translate_out_to_right);
        backStackRecord.remove(iabFragment);
        // State loss is allowed so the removal still goes through after the activity has saved its
        // state.
        backStackRecord.commitAllowingStateLoss();
        this.activity.pendingProductId = "";
        this.activity.finish();
    }

    @Override
    public final void onInAppVerified(Purchase purchase, VipAuthorityResult vipAuthorityResult) {
        IabFragment iabFragment = (IabFragment) this.activity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
        // Nothing is applied when the fragment is not found; the call itself is static.
        if (iabFragment != null) {
            IabFragment.applyVipAuthority(purchase, vipAuthorityResult);
        }
    }

    @Override
    public final void onSelect(String str, String str2, String str3) {
        // str must be non-null. Question and SalesInfo both open IabQuestionFragment with str2 and
        // false.
        if (str.equals("Question") || str.equals("SalesInfo")) {
            IabQuestionFragment newInstance = IabQuestionFragment.newInstance(str, str2, false);
            // The close listener is given this handler.
            newInstance.setJsBridge(new QuestionPageCloseListener(this));
            // The container is made visible before the fragment is added and before the slide-in
            // from the bottom starts.
            this.activity.findViewById(R.id.flIabQuestionPage).setVisibility(View.VISIBLE);
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.add(R.id.flIabQuestionPage, newInstance, IabQuestionFragment.class.getName());
            backStackRecord.commitAllowingStateLoss();
            this.activity.findViewById(R.id.flIabQuestionPage).startAnimation(AnimationHelper.loadAnimation(this.activity, R.anim.translate_in_from_bottom_500, null));
        } else if (str.equals("Audition")) {
            Toast.makeText(this.activity, "前往試聽", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "前往其他頁面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSubsVerified(Purchase purchase, VipAuthorityResult vipAuthorityResult) {
        // These flags are set before the fragment lookup, so they change even when no fragment is
        // found.
        MainActivity.setSubscriptionAuthority(true);
        MainActivity.pendingRefresh = Boolean.TRUE;
        IabFragment iabFragment = (IabFragment) this.activity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
        if (iabFragment != null) {
            IabFragment.applyVipAuthorityRetry(purchase, vipAuthorityResult);
        }
    }

    @Override
    public final void onVerifyFailed() {
        IabFragment iabFragment = (IabFragment) this.activity.getSupportFragmentManager().findFragmentByTag(IabFragment.class.getName());
        if (iabFragment != null) {
            // The activity's billing helper is copied into IabFragment's static field before the
            // loading state is shown.
            PurchasePresenter purchaseHelper = this.activity.billingHelper;
            IabFragment.billingHelper = purchaseHelper;
            iabFragment.showLoading();
        }
    }
}
