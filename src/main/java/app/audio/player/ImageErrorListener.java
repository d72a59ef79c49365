package app.audio.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

/**
 * On a failed image request, shows the bundled default image on backButton.
 */
public final class ImageErrorListener implements Response.ErrorListener {
    public final ImageViewHolder holder;

    public ImageErrorListener(ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getLocalizedMessage();
        MainActivity mainActivity = (MainActivity) this.holder.fallbackImage.target.owner;
        Bitmap decodeResource = BitmapFactory.decodeResource(mainActivity.getResources(), R.mipmap.img_default_s);
        // The default image goes through the same AppUtils.toRoundBitmap call as the success path, so both paths
        // set backButton the same way.
        mainActivity.backButton.setImageBitmap(AppUtils.toRoundBitmap(decodeResource));
        volleyError.printStackTrace();
    }
}
