package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): the zoomable image view of
 * the e-paper page and the article's photo gallery, here a plain image view: it keeps the zoom
 * limit, the scale asked for (up to that limit) and the listeners it is given, and never draws the
 * zoom; a tap goes to the photo-tap listener with its position as fractions of the view's size, a
 * double tap to the double-tap listener.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float maximumScale = 3.0F;
    private OnMatrixChangedListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    private float scale = 1.0F;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public void setScale(float scale, boolean animate) {
        this.scale = Math.min(scale, maximumScale);
    }

    public float getScale() {
        return scale;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    private final GestureDetector taps = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                photoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return doubleTapListener != null && doubleTapListener.onDoubleTap(e);
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return taps.onTouchEvent(event);
    }
}
