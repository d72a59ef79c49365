/*
 * Per-child layout parameters for a pager, holding a decor flag, a gravity, a width factor and a
 * needsMeasure flag; both constructors only delegate to ViewGroup.LayoutParams.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int gravity;
    public float widthFactor;
    public boolean needsMeasure;

    public PagerLayoutParams(int width, int height) {
        super(width, height);
    }

    public PagerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
