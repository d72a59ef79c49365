package com.galmebex.econdailyplus;

import android.view.animation.Animation;

/**
 * Notifies the content page's caller, if one is set, when the page's animation ends: kind 0 of
 * AnimationEndListener2, moved here since that merged class can't compile whole.
 */
public final class ContentPageAnimEndListener implements Animation.AnimationListener {
    public final Object payload;

    public ContentPageAnimEndListener(Object payload) {
        this.payload = payload;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
                ContenMainPageFragment contentFrag = (ContenMainPageFragment) payload;
                if (contentFrag.mCaller != null) {
                    contentFrag.mCaller.onContentPageAnimEnd();
                }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
