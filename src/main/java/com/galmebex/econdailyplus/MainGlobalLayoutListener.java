package com.galmebex.econdailyplus;

import android.view.ViewTreeObserver;

import com.galmebex.econdailyplus.helper.OpenPages;
import app.audio.player.FloatingViewSlider;

/**
 * The track hint's first layout (kind 1): LayoutClickListener's default kind, moved here unchanged
 * since that merged listener's kind 0 (VipShareTipLayoutListener) needs the kept-out MultiClickListener.
 * Removes itself on its first run, once the hint has its real height.
 */
public final class MainGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int action;
    public final Object target;

    public MainGlobalLayoutListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
                MainActivity mainActivity = (MainActivity) this.target;
                // Needs the measured height, which is why this waits for layout. Translating by
                // the full height moves the content down by its own height.
                mainActivity.scrollOffset = mainActivity.contentLayout.getHeight();
                mainActivity.contentLayout.setTranslationY((float) mainActivity.scrollOffset);
                FloatingViewSlider trackManager = MainActivity.trackManager;
                // The slider's hidden offset matches the content translation.
                trackManager.hiddenOffset = mainActivity.scrollOffset;
                trackManager.slide(!OpenPages.isReaderShown(mainActivity.getSupportFragmentManager()));
                mainActivity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
    }
}
