/*
 * Receives an image load result for a photo page and, on success, puts the bitmap into the page's
 * PhotoView and hides the loading views. It reaches the page through the listener it was built
 * with, whose payload leads to a PhotoPagerAdapter holding the views.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import image.ImageTargetBase;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoLoadTarget extends ImageTargetBase {

    public final PhotoReloadAnimListener holder;

    public PhotoLoadTarget(PhotoReloadAnimListener reloadAnimListener) {
        holder = reloadAnimListener;
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public final void onBitmapLoaded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // The payload must be a PhotoReloadClickListener whose target is a PhotoPagerAdapter, or the
        // casts throw.
        PhotoReloadClickListener clickListener = (PhotoReloadClickListener) holder.payload;
        ((PhotoView) ((PhotoPagerAdapter) clickListener.target).holder.photoView).setImageBitmap(bitmap);
        // The photo is made visible and the loading views hidden only after the bitmap has been
        // set.
        PhotoPagerAdapter viewHolder = (PhotoPagerAdapter) clickListener.target;
        ((PhotoView) viewHolder.holder.photoView).setVisibility(View.VISIBLE);
        ((ProgressBar) viewHolder.holder.progressBar).setVisibility(View.GONE);
        ((LinearLayout) viewHolder.holder.loadingLayout).setVisibility(View.GONE);
    }
}
