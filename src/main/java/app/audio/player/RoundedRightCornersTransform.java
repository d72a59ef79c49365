/*
 * A Glide bitmap transformation that copies an image onto a same-sized ARGB_8888 bitmap clipped so
 * that only its right-hand corners are rounded, with a radius of 8 density-independent pixels. The
 * radius is fixed at construction from the screen density and is also written into the disk cache
 * key, so cached results for different densities are kept apart.
 */
package app.audio.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class RoundedRightCornersTransform extends BitmapTransformation {
    public final float radius;

    public RoundedRightCornersTransform(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 8 dp converted to pixels; for example, density 2.0 gives a 16-pixel radius.
        this.radius = 8.0f * density;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder sb = new StringBuilder();
        sb.append("RoundedRightCorners");
        sb.append(this.radius);
        messageDigest.update(sb.toString().getBytes());
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Reuses a pooled bitmap of the source's size when one is available and otherwise
        // allocates one; the output keeps the source dimensions and ignores outWidth and
        // outHeight.
        Bitmap versionExCompat = bitmapPool.get(width, height, config);
        if (versionExCompat == null) {
            versionExCompat = Bitmap.createBitmap(width, height, config);
        }
        Canvas canvas = new Canvas(versionExCompat);
        // Flag 1 is ANTI_ALIAS_FLAG, which smooths the curved clipped edges.
        Paint paint = new Paint(1);
        paint.setShader(null);
        Path path = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, width, height);
        // The radii array holds x/y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, in that order.
        float radius = this.radius;
        // Only the top-right and bottom-right corners are rounded
        path.addRoundRect(rectF, new float[]{0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f}, Path.Direction.CW);
        // Clipping before the draw masks out everything outside the rounded rectangle, leaving
        // those pixels of the output empty.
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return versionExCompat;
    }
}
