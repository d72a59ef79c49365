package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Reloads the photo at clickListener.position into the pager's PhotoView when the reload spin
 * ends: the other kind of AnimationEndListener2, moved here since that merged class can't compile
 * whole.
 */
public final class PhotoReloadAnimListener implements Animation.AnimationListener {
    public final Object payload;

    public PhotoReloadAnimListener(Object payload) {
        this.payload = payload;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
                PhotoReloadClickListener clickListener = (PhotoReloadClickListener) payload;
                PhotoPagerAdapter adapter = (PhotoPagerAdapter) clickListener.target;
                try {
                    ((PhotoView) adapter.holder.photoView).setImageDrawable(null);
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(adapter.host).asBitmap()
                            .load(adapter.buildImageUrl(clickListener.position, adapter.photoList));
                    request.into(new PhotoLoadTarget(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
