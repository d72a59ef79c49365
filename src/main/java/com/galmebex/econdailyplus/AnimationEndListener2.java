/*
 * Runs the follow-up step when an animation ends, chosen by kind. Kind 0 treats payload as a
 * ContenMainPageFragment and tells its mCaller, if set, that the page animation finished. Every
 * other kind treats payload as an ActionClickListener whose target is a PhotoPagerAdapter, and
 * reloads that adapter's photo through Glide. Start and repeat callbacks do nothing.
 */
package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.github.chrisbanes.photoview.PhotoView;

public final class AnimationEndListener2 implements Animation.AnimationListener {
    /**
     * Fixed at construction, it decides which cast onAnimationEnd applies to payload, so a
     * mismatched kind and payload throw ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public AnimationEndListener2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    private void handleFadeEnd(Animation animation) {}
    private void handleOpenEnd(Animation animation) {}
    private void handleCloseEnd(Animation animation) {}
    private void handleSlideEnd(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0: {
                ContenMainPageFragment contentFrag = (ContenMainPageFragment) payload;
                if (contentFrag.mCaller != null) {
                    contentFrag.mCaller.onContentPageAnimEnd();
                }
                break;
            }
            default: {
                ActionClickListener clickListener = (ActionClickListener) payload;
                PhotoPagerAdapter adapter = (PhotoPagerAdapter) clickListener.target;
                try {
                    ((PhotoView) adapter.holder.photoView).setImageDrawable(null);
                    // The photo view was just cleared, so no stale image shows while Glide fetches
                    // the bitmap for clickListener.position; any exception in this block is only
                    // printed.
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(adapter.host).asBitmap()
                            .load(adapter.buildImageUrl(clickListener.position, adapter.photoList));
                    request.into(new PhotoLoadTarget(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
