/*
 * Animates one view vertically over 300 ms by a density-scaled offset: up 75 dp or up 10 dp. Once
 * shown is true, slide returns without animating.
 */
package app.audio.player;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.galmebex.econdailyplus.MainActivity;

public final class FloatingViewSlider {
    public final View view;

    public float hiddenOffset = 60.0f;

    public boolean shown = false;

    public FloatingViewSlider(MainActivity mainActivity, View view) {
        this.view = view;
    }

    public final void slide(boolean up) {
        if (this.shown) {
            return;
        }
        View receiver = this.view;
        float f = up ? -75.0f : -10.0f;
        Resources res = receiver.getResources();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; example: -75 dp at density 3.0 gives -225 px.
        float applyDimension = TypedValue.applyDimension(1, f, res.getDisplayMetrics());
        receiver
                .animate()
                .translationY(applyDimension)
                .setDuration(300L)
                .setListener(new SlideInListener(this))
                .start();
    }
}
