package app.widget;

import android.view.GestureDetector;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * The e-paper page image's zoom and taps: the zoom limit and the zoom go to the image view; a tap
 * on the image goes to photoTapListener (outsideTapListener is kept for a tap beside it), a double
 * tap to the double-tap listener.
 */
public final class PaperPhotoAttacher {
    public final PhotoView photoView;
    public OnPhotoTapListener photoTapListener;
    public OnPhotoTapListener outsideTapListener;

    public PaperPhotoAttacher(PhotoView photoView) {
        this.photoView = photoView;
        photoView.setOnPhotoTapListener((view, x, y) -> {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(view, x, y);
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        photoView.setMaximumScale(maximumScale);
    }

    public void setScale(float scale, boolean animate) {
        photoView.setScale(scale, animate);
    }

    public float getScale() {
        return photoView.getScale();
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        photoView.setOnDoubleTapListener(listener);
    }
}
