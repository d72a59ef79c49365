package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded bitmap, or the failure's drawable, to its subclass.
 */
public abstract class ImageTargetBase extends CustomTarget<Bitmap> {

    public abstract void onBitmapLoaded(Object bitmap);

    public abstract void onBitmapFailed(Drawable drawable);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onBitmapLoaded(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        onBitmapFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
