/*
 * Draws a list picture scaled to fill its box and cropped at the centre, optionally clipped to
 * rounded corners. setTargetSize fixes the measured size and asks for a new layout.
 * setCornerRadiusPx sets the clip radius and asks for a redraw.
 */
package com.galmebex.econdailyplus.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A list row's picture: centre-cropped to the size the row gives it, with rounded corners. */
public class CropImageView extends AppCompatImageView {
    private float cornerRadius;
    private int targetWidth, targetHeight;
    private final Path clip = new Path();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has applied the XML attributes, so any scaleType given in the layout is
        // overridden.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setCornerRadiusPx(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If either target side is 0 or less, for example before setTargetSize is called, the
        // normal measure applies. Otherwise the parent's specs are ignored.
        if (targetWidth > 0 && targetHeight > 0) {
            setMeasuredDimension(targetWidth, targetHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            // The path is rebuilt from the current size on each draw, so it follows resizes. It
            // clips before super.onDraw so the image is painted inside the rounded area.
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
