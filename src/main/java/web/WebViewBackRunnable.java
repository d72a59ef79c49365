package web;

import app.audio.player.FloatingViewSlider;
import app.audio.player.SlideInListener;

/**
 * Posted by SlideInListener 5 s after the floating view slid in (kind 7): slides it back out
 * of sight over 300 ms, as the tool button's tap does, if it is still shown.
 */
public final class WebViewBackRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public WebViewBackRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        FloatingViewSlider slider = (FloatingViewSlider) ((SlideInListener) this.owner).owner;
        if (slider.shown) {
            slider.view.animate().translationY(slider.hiddenOffset).setDuration(300L).start();
            slider.shown = false;
        }
    }
}
