/*
 * A Volley success listener that casts the response to a Bitmap, rounds it with
 * AppUtils.toRoundBitmap and sets it on the backButton of the MainActivity reached through
 * holder.primaryImage.target.owner. ImageErrorListener does the same with a default image through
 * fallbackImage.
 */
package app.audio.player;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;

public final class ImageResponseListener implements Response.Listener {
    public final ImageViewHolder holder;

    public ImageResponseListener(ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    @Override
    public final void onResponse(Object response) {
        Bitmap bitmap = (Bitmap) response;
        bitmap.toString();
        MainActivity mainActivity = (MainActivity) this.holder.primaryImage.target.owner;
        mainActivity.backButton.setImageBitmap(AppUtils.toRoundBitmap(bitmap));
    }
}
