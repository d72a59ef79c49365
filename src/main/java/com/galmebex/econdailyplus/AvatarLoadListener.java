/*
 * Falls back to Volley when Glide cannot load the drawer avatar. On a Glide failure it creates the
 * activity's shared request queue if needed and queues a full-size ImageRequest for the same URL.
 * The decoded bitmap goes into avatarImage, or the default mipmap if that request fails too. Both
 * callbacks return false, so Glide goes on with its own handling.
 */
package com.galmebex.econdailyplus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The drawer avatar's Glide listener (ImageLoadListener's type 0, moved here): when Glide can't
 * load the picture, Volley fetches it at full size into the avatar, or the default image shows.
 */
public final class AvatarLoadListener implements RequestListener<Drawable> {
    public final MainActivity mainActivity;
    public final String url;

    public AvatarLoadListener(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The queue lives on MainActivity and is created only on first need, so later failures
        // reuse it.
        if (mainActivity.requestQueue == null) {
            mainActivity.requestQueue = Volley.newRequestQueue(mainActivity);
        }
        // A maximum width and height of 0 ask Volley for the bitmap at its full decoded size, with
        // no downscaling.
        ImageRequest imageRequest = new ImageRequest(url, bitmap -> mainActivity.avatarImage.setImageBitmap((Bitmap) bitmap), 0, 0, null,
                error -> mainActivity.avatarImage.setImageBitmap(BitmapFactory.decodeResource(mainActivity.getResources(), R.mipmap.img_default_s)));
        // The tag lets the queue cancel these requests as a group, through cancelAll with the same
        // tag.
        imageRequest.setTag("EdnBitmapDate");
        mainActivity.requestQueue.add(imageRequest);
        // Returning false means the event is not consumed, so Glide still passes the failure to
        // the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
