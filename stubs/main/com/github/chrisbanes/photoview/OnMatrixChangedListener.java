package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Stand-in for PhotoView's listener of zoom and pan changes (the stand-in view never zooms). */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
