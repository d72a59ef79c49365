/*
 * Serves as one of two Glide load listeners, selected by the constructor used and stored in type.
 * Type 0 is built with the main activity and an image URL. When Glide fails, it retries the same
 * URL through a Volley ImageRequest whose result goes to an ImageViewHolder with primary and
 * fallback targets. Type 1 is built with an h_2 and a t_2. When Glide fails, it reports either
 * IMAGE_UNSUPPORTED_FORMAT or UNSPECIFIED_RENDER_ERROR to the t_2. The success callback b takes no
 * action in either mode.
 */
package com.galmebex.econdailyplus;

import android.graphics.drawable.Drawable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.gms.internal.ads.dh0;
import ah.s_2;
import ah.t_2;
import app.audio.player.ImageErrorListener;
import app.audio.player.ImageResponseListener;
import app.audio.player.ImageViewHolder;
import o9.e_2;
import oh.h_2;

import java.util.Objects;

public final class ImageLoadListener implements e_2
{
    /**
     * 0 for the activity/URL constructor, 1 for the h_2/t_2 constructor. The two constructors fill
     * context and payload with different types, so every cast in the callbacks depends on this
     * value.
     */
    public final int type;
    public final Object context;
    public final Object payload;

    public ImageLoadListener(MainActivity mainActivity, String string) {
        type = 0;
        this.context = mainActivity;
        this.payload = string;
    }

    public ImageLoadListener(h_2 object1, t_2 object2) {
        type = 1;
        this.payload = object1;
        this.context = object2;
    }

    /**
     * Called when a Glide load fails.
     */
    @Override
    public final void a(final GlideException glideException, p9.e_2 e_22) {
        switch (type) {
            case 0:
            {
                MainActivity mainActivity = (MainActivity) this.context;
                if (mainActivity.requestQueue == null) {
                    // The Volley queue is created lazily and kept on the activity, so later
                    // fallbacks reuse the same queue.
                    mainActivity.requestQueue = Volley.newRequestQueue(mainActivity);
                }
                final RequestQueue requestQueue3 = mainActivity.requestQueue;
                GlideTargetWrapper primaryTarget = new GlideTargetWrapper(this);
                GlideTargetWrapper glideTargetWrapper = new GlideTargetWrapper(this);
                ImageViewHolder imageViewHolder = new ImageViewHolder();
                imageViewHolder.primaryImage = primaryTarget;
                imageViewHolder.fallbackImage = glideTargetWrapper;
                String url = (String) this.payload;
                ImageResponseListener listener = new ImageResponseListener(imageViewHolder);
                ImageErrorListener errorListener = new ImageErrorListener(imageViewHolder);
                // Width and height of 0 ask Volley to decode at the image's full size. The null
                // config leaves the bitmap format at Volley's default.
                final ImageRequest imageRequest = new ImageRequest(url, listener, 0, 0, null, errorListener);
                final ImageRequest imageRequest2 = imageRequest;
                // The tag groups these requests on the shared queue, so they can be cancelled
                // together by tag.
                imageRequest2.setTag("EdnBitmapDate");
                if (requestQueue3 != null) {
                    requestQueue3.add(imageRequest2);
                }
                break;
            }
            default:
            {
                t_2 t_3 = (t_2) this.context;
                glideException.getMessage();
                Objects.toString(glideException.getCause());
                // Without both the h_2 and the t_2 there is nothing to report, so the failure is
                // dropped.
                if ((h_2) this.payload == null || t_3 == null) {
                    return;
                }
                // A failure whose message contains "Failed to decode" is reported as an
                // unsupported format. Any other failure is reported as an unspecified render
                // error.
                if (glideException.getLocalizedMessage().contains("Failed to decode")) {
                    ((dh0) t_3).a(s_2.IMAGE_UNSUPPORTED_FORMAT);
                    return;
                }
                ((dh0) t_3).a(s_2.UNSPECIFIED_RENDER_ERROR);
            }
        }
    }

    @Override
    public final void b(final Object o, int n, final Object target) {
        switch (type) {
            case 0:
            {
                final Drawable drawable = (Drawable) o;
                break;
            }
            default:
            {
                Objects.toString((Drawable) o);
            }
        }
    }
}
