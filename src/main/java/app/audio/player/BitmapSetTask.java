/*
 * Runnable that shows a fresh copy of a bitmap on an image view, with the copy method picked by
 * mode. Modes 3 to 5 copy through ThumbnailLoader.copyBitmap; modes 0 to 2 and any other value use
 * Bitmap.copy with the source config and mutable set true. The constructor taking a loader fixes
 * mode at 4 and keeps neither the key nor the loader.
 */
package app.audio.player;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

public final class BitmapSetTask implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final Bitmap bitmap;

    public BitmapSetTask(Bitmap bitmap, ImageView imageView, String key, ThumbnailLoader loader) {
        this.mode = 4;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Bitmap.copy allocates a new bitmap, so later changes to the source do not alter
                // what the view shows.
                this.imageView.setImageBitmap(this.bitmap.copy(this.bitmap.getConfig(), true));
                return;
            case 1:
                this.imageView.setImageBitmap(this.bitmap.copy(this.bitmap.getConfig(), true));
                return;
            case 2:
                this.imageView.setImageBitmap(this.bitmap.copy(this.bitmap.getConfig(), true));
                return;
            case 3:
                this.imageView.setImageBitmap(ThumbnailLoader.copyBitmap(this.bitmap));
                return;
            case 4:
                this.imageView.setImageBitmap(ThumbnailLoader.copyBitmap(this.bitmap));
                return;
            case 5:
                this.imageView.setImageBitmap(ThumbnailLoader.copyBitmap(this.bitmap));
                return;
            // Any mode outside 0 to 5, such as the 6 that BitmapImageTarget passes, lands here.
            default:
                ExecutorService executorService = ThumbnailLoader.decodeExecutor;
                this.imageView.setImageBitmap(this.bitmap.copy(this.bitmap.getConfig(), true));
                return;
        }
    }

    /**
     * The mode is given by the caller; the key argument is not kept.
     */
    public BitmapSetTask(ImageView imageView, String key, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}
