package retry;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * A callback object whose kind picks its role; the announcement screen hands one (kind 4) to the
 * step that follows it, and the article's photo gallery one (kind 5) to each photo for its taps.
 */
public final class RetryPolicy implements OnPhotoTapListener {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    /** Kind 5's tap on a gallery photo: the first commit gives it no action. */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
    }
}
