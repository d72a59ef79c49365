package app.utility;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the window's bar insets: CompositeHandler's insets listener (its kind 5), moved
 * here on the real WindowInsetsCompat API since that merged class can't compile whole.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets values = insets.getInsets(519);
        // The view's padding is replaced by these insets, not added to them. The same insets
        // object is returned.
        view.setPadding(values.left, values.top, values.right, values.bottom);
        return insets;
    }
}
