package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import image.ImageTargetBase;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows a loaded bitmap in the photo view of the ImageViewHolder reached through holder.payload.
 */
public final class PhotoLoadTarget extends ImageTargetBase {

    public final AnimationEndListener2 holder;

    public PhotoLoadTarget(AnimationEndListener2 animationEndListener2) {
        holder = animationEndListener2;
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public final void onBitmapLoaded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // The payload must be an ActionClickListener whose target is a PhotoPagerAdapter, or the
        // casts throw.
        ActionClickListener clickListener = (ActionClickListener) holder.payload;
        ((PhotoView) ((PhotoPagerAdapter) clickListener.target).holder.photoView).setImageBitmap(bitmap);
        PhotoPagerAdapter viewHolder = (PhotoPagerAdapter) clickListener.target;
        ((PhotoView) viewHolder.holder.photoView).setVisibility(0);
        ((ProgressBar) viewHolder.holder.progressBar).setVisibility(8);
        ((LinearLayout) viewHolder.holder.loadingLayout).setVisibility(8);
    }
}
