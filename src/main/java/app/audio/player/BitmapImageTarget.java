package app.audio.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import async.PendingResult;
import async.ResultExecutors;
import imageload.TargetBase;
import imagerequest.SizeCallback;
import imageutil.DimensionChecks;
import thumbnail.ThumbnailListener;
import vision.VisionImage;

import java.util.concurrent.Executor;

public final class BitmapImageTarget extends TargetBase {
    public final ThumbnailLoader loader;
    public final ImageView imageView;
    public final String key;

    public BitmapImageTarget(ThumbnailLoader thumbnailLoader, ImageView imageView, String key) {
        this.loader = thumbnailLoader;
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    public final void getSize(SizeCallback cb) {
        if (!DimensionChecks.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Handler handler = new Handler(Looper.getMainLooper());
        ImageView imageView = this.imageView;
        String str = this.key;
        handler.post(new BitmapSetTask(imageView, str, bitmap, 6));
        ThumbnailLoader thumbnailLoader = this.loader;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > 512 || height > 512) {
                // shrink so the longer side is at most 512 px, keeping the aspect ratio
                float scale = Math.min(512f / width, 512f / height);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            if (viewWidth != 0 && viewHeight != 0) {
                if (Math.abs(aspectRatio - (float) viewWidth / viewHeight) < 0.01d) {
                    return;
                }
            }
        } catch (Exception e2) {
            e2.getMessage();
        }
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            VisionImage adapter = new VisionImage(bitmap);
            int bitmapHeight = bitmap.getHeight();
            int bitmapWidth = bitmap.getWidth();
            int allocationByteCount = bitmap.getAllocationByteCount();
            VisionImage.logCreation(-1, 1, elapsedRealtime, bitmapHeight, bitmapWidth, allocationByteCount);
            PendingResult dispatcher = thumbnailLoader.imageRepository.process(adapter);
            com.facebook.login.f_2 listener = new com.facebook.login.f_2(bitmap, imageView, str, thumbnailLoader);
            Executor executor = ResultExecutors.MAIN_THREAD;
            dispatcher.addListenerOn(executor, listener);
            dispatcher.addListener(new ThumbnailListener(bitmap, imageView, str, thumbnailLoader));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void removeCallback(SizeCallback cb) {
    }
}
