/*
 * Loads images with Glide and crops a bitmap to the shape of its ImageView around a given bounding
 * box. loadImage fetches a bitmap of at most 512×512 and hands it to a BitmapImageTarget built
 * with this loader. cropToViewLandscape and cropToViewPortrait turn the box and the view's aspect
 * ratio into a crop window. cropAndShow then cuts that window out and posts a BitmapSetTask to the
 * main thread. The constructor also creates an ML Kit object detector and a four-thread pool, and
 * a shared single-thread decodeExecutor is created with the class.
 */
package app.audio.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.mlkit.vision.objects.ObjectDetection;
import com.google.mlkit.vision.objects.ObjectDetector;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThumbnailLoader {
    public final Context context;
    public final ObjectDetector imageRepository;
    public final ExecutorService threadPool;
    /**
     * Because this executor is static, one background thread is shared by every ThumbnailLoader in
     * the process instead of one per instance.
     */
    public static final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    public ThumbnailLoader(Context context) {
        this.context = context;

        // Detector settings
        ObjectDetectorOptions detectorSettings = new ObjectDetectorOptions.Builder()
                .setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
                .enableMultipleObjects()
                .enableClassification()
                .build();
        imageRepository = ObjectDetection.getClient(detectorSettings);
        // Each instance creates its own pool of four threads, in addition to the shared
        // decodeExecutor.
        threadPool = Executors.newFixedThreadPool(4);
    }

    /**
     * Returns a mutable copy with the original's config and leaves the original untouched.
     */
    public static Bitmap copyBitmap(Bitmap original) {
        return original.copy(original.getConfig(), true);
    }

    /**
     * Coordinates are in the given bitmap's pixels, and the window is right−left by bottom−top.
     * Every path, including the exception path, ends by posting a BitmapSetTask to the main
     * looper.
     */
    public final void cropAndShow(final String id, Bitmap bitmap, final ImageView imageView, int left, int top, int right, int bottom) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Check if crop area is too large
            int cropWidth = right - left;
            int cropHeight = bottom - top;

            // Scale down the bitmap if crop size exceeds limits
            if (cropWidth > 8192 || cropHeight > 8192) {
                // Caps the window at 8192 px per side by scaling the whole bitmap. For example, a
                // 10000×5000 window at the origin of a 10000×6000 bitmap gives a scale of
                // min(0.8192, 1.6384) = 0.8192. The bitmap then becomes 8192×4915 and the window
                // 8192×4096.
                float scaleFactor = Math.min(8192f / cropWidth, 8192f / cropHeight);
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        (int) (width * scaleFactor),
                        (int) (height * scaleFactor),
                        true);

                // Adjust crop coordinates accordingly
                left = (int) (left * scaleFactor);
                // Each coordinate is truncated on its own, so the scaled window can end up a pixel
                // narrower or shorter than the exact scaled size.
                top = (int) (top * scaleFactor);
                right = (int) (right * scaleFactor);
                bottom = (int) (bottom * scaleFactor);
            }

            // Ensure coordinates are valid before cropping
            if (left < right && top < bottom) {
                // This line is reached only for a non-empty window; an empty or inverted window
                // shows the bitmap as it stands, scaled if the branch above ran. A window that
                // reaches past the bitmap's edges still gets here, but createBitmap then throws
                // and control passes to the catch.
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                // The task is posted to the main looper because Android allows only the UI thread
                // to update an ImageView.
                new Handler(Looper.getMainLooper()).post(new BitmapSetTask(croppedBitmap, imageView, id, this));
            } else {
                // Invalid crop area: hand over the uncropped bitmap
                new Handler(Looper.getMainLooper()).post(new BitmapSetTask(imageView, id, bitmap, 3));
            }
        } catch (Exception e) {
            // Hand over the uncropped bitmap on any exception
            e.getMessage();
            // bitmap holds whatever the variable held when the failure happened: the scaled copy
            // if scaling had finished, otherwise the caller's bitmap.
            new Handler(Looper.getMainLooper()).post(new BitmapSetTask(imageView, id, bitmap, 5));
            e.printStackTrace();
        }
    }

    /**
     * Builds a window with the ImageView's aspect ratio, centred on boundingBox, and crops to it
     * through cropAndShow. The body matches cropToViewPortrait except for the int passed to
     * BitmapSetTask when the view is not yet measured.
     */
    public final void cropToViewLandscape(final String id, final Bitmap bitmap, final ImageView imageView, final Rect boundingBox) {
        try {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            // 取得 ImageView 顯示區域的大小
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();

            // 檢查 View 的尺寸是否有效
            if (viewWidth == 0 || viewHeight == 0) {
                // View 尚未測量
                new Handler(Looper.getMainLooper()).post(new BitmapSetTask(imageView, id, bitmap, 2));
                return;
            }

            // The float cast keeps the fraction: a 400×200 view gives 2.0 rather than an integer
            // quotient.
            float aspectRatio = (float) viewWidth / viewHeight;

            int finalWidth, finalHeight;

            // Adjust dimensions based on aspect ratio
            if (imageWidth < imageHeight) {
                // A portrait bitmap keeps its full width and gets a height of width/aspect;
                // otherwise the bitmap keeps its full height and gets a width of height×aspect.
                // For example, a 600×1000 bitmap in a 400×200 view gets a 600×300 window.
                finalHeight = (int) (imageWidth / aspectRatio);
                finalWidth = imageWidth;
            } else {
                finalWidth = (int) (imageHeight * aspectRatio);
                finalHeight = imageHeight;
            }

            // Calculate box center
            int centerX = boundingBox.centerX();
            int centerY = boundingBox.centerY();

            int left, top, right, bottom;

            if (imageWidth < imageHeight) {
                // 以高度為基準調整
                left = 0;
                right = imageWidth;

                // Centres the window on the box. An odd finalHeight loses one pixel to the
                // halving, so 301 gives a 300-pixel window.
                top = centerY - finalHeight / 2;
                bottom = centerY + finalHeight / 2;

                // 處理越界
                if (top < 0) {
                    // Slides the window down instead of shrinking it. With centerY 100 and
                    // finalHeight 300, top −50 and bottom 250 become 0 and 300.
                    bottom -= top;
                    top = 0;
                }
                // Slides the window up when it runs past the bottom edge. If the window is taller
                // than the bitmap, top can end up negative, and the clamps below handle that.
                if (bottom > imageHeight) {
                    top -= (bottom - imageHeight);
                    bottom = imageHeight;
                }
            } else {
                // 以寬度為基準調整
                top = 0;
                bottom = imageHeight;

                // Centring along the width works the same way. A 1000×600 bitmap in a square view
                // gives finalWidth 600, and centerX 900 gives 600..1200, which the right-edge
                // check slides back to 400..1000.
                left = centerX - finalWidth / 2;
                right = centerX + finalWidth / 2;

                // 處理越界
                if (left < 0) {
                    right -= left;
                    left = 0;
                }
                if (right > imageWidth) {
                    left -= (right - imageWidth);
                    right = imageWidth;
                }
            }

            // 確保裁切區域總是有效
            left = Math.max(left, 0);
            // These clamps matter when the window is larger than the bitmap. A 600×1000 bitmap in
            // a 100×400 view asks for finalHeight 2400, and clamping leaves the whole 600×1000
            // image.
            top = Math.max(top, 0);
            right = Math.min(right, imageWidth);
            bottom = Math.min(bottom, imageHeight);

            int newWidth = right - left;
            int newHeight = bottom - top;

            // Skip small crops
            if (imageWidth - newWidth <= 40 && imageHeight - newHeight <= 40) {
                // When neither side loses more than 40 px, nothing is posted, so the view keeps
                // whatever it already shows. The 2400-high example above ends here, because both
                // differences are 0.
                return;
            }

            // Perform the cropping and display
            cropAndShow(id, bitmap, imageView, left, top, right, bottom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same calculation as cropToViewLandscape; only the int passed to BitmapSetTask for
     * an unmeasured view differs.
     */
    public final void cropToViewPortrait(final String id, final Bitmap bitmap, final ImageView imageView, final Rect boundingBox) {
        try {
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            // 取得 ImageView 顯示區域的大小
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();

            // 檢查 View 的尺寸是否有效
            if (viewWidth == 0 || viewHeight == 0) {
                // View 尚未測量
                new Handler(Looper.getMainLooper()).post(new BitmapSetTask(imageView, id, bitmap, 1));
                return;
            }

            float aspectRatio = (float) viewWidth / viewHeight;

            int finalWidth, finalHeight;

            // Adjust dimensions based on aspect ratio
            if (imageWidth < imageHeight) {
                finalHeight = (int) (imageWidth / aspectRatio);
                finalWidth = imageWidth;
            } else {
                finalWidth = (int) (imageHeight * aspectRatio);
                finalHeight = imageHeight;
            }

            // Calculate box center
            int centerX = boundingBox.centerX();
            int centerY = boundingBox.centerY();

            int left, top, right, bottom;

            if (imageWidth < imageHeight) {
                // 以高度為基準調整
                left = 0;
                right = imageWidth;

                top = centerY - finalHeight / 2;
                bottom = centerY + finalHeight / 2;

                // 處理越界
                if (top < 0) {
                    bottom -= top;
                    top = 0;
                }
                if (bottom > imageHeight) {
                    top -= (bottom - imageHeight);
                    bottom = imageHeight;
                }
            } else {
                // 以寬度為基準調整
                top = 0;
                bottom = imageHeight;

                left = centerX - finalWidth / 2;
                right = centerX + finalWidth / 2;

                // 處理越界
                if (left < 0) {
                    right -= left;
                    left = 0;
                }
                if (right > imageWidth) {
                    left -= (right - imageWidth);
                    right = imageWidth;
                }
            }

            // 確保裁切區域總是有效
            left = Math.max(left, 0);
            top = Math.max(top, 0);
            right = Math.min(right, imageWidth);
            bottom = Math.min(bottom, imageHeight);

            int newWidth = right - left;
            int newHeight = bottom - top;

            // Skip small crops
            if (imageWidth - newWidth <= 40 && imageHeight - newHeight <= 40) {
                // As in cropToViewLandscape, a crop that trims at most 40 px on each side returns
                // without posting anything.
                return;
            }

            // Perform the cropping and display
            cropAndShow(id, bitmap, imageView, left, top, right, bottom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadImage(String imageUrl, ImageView thumbnailView) {
        try {
            // Prepare request to get the image as a bitmap
            RequestOptions glideOptions = new RequestOptions().override(512, 512)
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // The options above cap decoding at 512×512 and prefer RGB_565 for bitmaps and GIF
            // frames, which uses half the memory per pixel of ARGB_8888 when honoured.
            // DiskCacheStrategy.AUTOMATIC lets Glide choose what to keep on disk.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap()
                    .load(imageUrl)
                    .apply(glideOptions);

            // Glide delivers the result asynchronously to BitmapImageTarget, which receives this
            // loader, the view and the URL. loadImage returns as soon as the request has started.
            BitmapImageTarget bitmapTarget = new BitmapImageTarget(this, thumbnailView, imageUrl);
            requestBuilder.into(bitmapTarget);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
