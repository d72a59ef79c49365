/*
 * Glide target that receives a loaded bitmap, posts it to the image view on the main thread, then
 * may pass a cropped version to the loader. After posting, it caps the bitmap at 512 px on its
 * longer side, stops when the bitmap's aspect ratio already matches the view's within 0.01, and
 * otherwise runs the loader's object detector on it. When detection finds objects, the bitmap and
 * the first object's bounding box go to cropToViewLandscape on the loader's thread pool.
 */
package app.audio.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.DetectedObject;

import java.util.List;

public final class BitmapImageTarget extends BaseTarget<Bitmap> {
    public final ThumbnailLoader loader;
    public final ImageView imageView;
    public final String key;

    public BitmapImageTarget(ThumbnailLoader thumbnailLoader, ImageView imageView, String key) {
        this.loader = thumbnailLoader;
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the check passes and Glide is
        // asked for the image at full size.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        Handler handler = new Handler(Looper.getMainLooper());
        ImageView imageView = this.imageView;
        String str = this.key;
        // Mode 6 falls to the default branch of BitmapSetTask, which shows a mutable copy of the
        // unscaled bitmap.
        handler.post(new BitmapSetTask(imageView, str, bitmap, 6));
        ThumbnailLoader thumbnailLoader = this.loader;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > 512 || height > 512) {
                // shrink so the longer side is at most 512 px, keeping the aspect ratio
                float scale = Math.min(512f / width, 512f / height);
                // Example: 2048 x 1024 gives scale min(0.25, 0.5) = 0.25 and a 512 x 256 bitmap;
                // smaller images keep their size.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            // A view not yet laid out reports 0 for its size, so the match test is skipped and
            // detection still runs.
            if (viewWidth != 0 && viewHeight != 0) {
                // Example: a 512 x 288 bitmap (1.778) in a 1280 x 720 view (1.778) returns here,
                // leaving the posted image in place.
                if (Math.abs(aspectRatio - (float) viewWidth / viewHeight) < 0.01d) {
                    return;
                }
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
        try {
            // Rotation 0 tells ML Kit the bitmap is already upright.
            InputImage adapter = InputImage.fromBitmap(bitmap, 0);
            Task<List<DetectedObject>> dispatcher = thumbnailLoader.imageRepository.process(adapter);
            // Copied into an effectively final local because bitmap may have been reassigned
            // above, and lambdas can capture only such locals.
            Bitmap detected = bitmap;
            // The first object's box is kept in view; the crop runs on the loader's workers.
            dispatcher.addOnSuccessListener(TaskExecutors.MAIN_THREAD, objects -> {
                if (!objects.isEmpty()) {
                    thumbnailLoader.threadPool.execute(() -> thumbnailLoader.cropToViewLandscape(str, detected, imageView, objects.get(0).getBoundingBox()));
                }
            });
            // Detection errors are only printed; the posted image stays.
            dispatcher.addOnFailureListener(Throwable::printStackTrace);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * getSize answers at once, so there is no pending size callback to remove.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }
}
