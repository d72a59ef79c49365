package layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * CCBOTActivity's content under edge-to-edge: at each layout its top and bottom padding follow
 * the system bars, so that the page stays clear of them.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Activity activity;

    public ViewLayoutListener(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets == null) {
            return;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (view.getPaddingTop() != bars.top || view.getPaddingBottom() != bars.bottom) {
            view.setPadding(0, bars.top, 0, bars.bottom);
        }
    }
}
