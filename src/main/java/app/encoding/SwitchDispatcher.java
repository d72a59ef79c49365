package app.encoding;

import androidx.core.widget.NestedScrollView;

import app.audio.player.AudioPlayerManager;

/**
 * A listener that its kind picks; kind 23 is the course page's scroll (target: the page), kind 0 the course list's
 * (SchoolFragment's SchoolScrollListener): the bottom player slides
 * out while the page scrolls down and back in when it scrolls up.
 */
public final class SwitchDispatcher implements NestedScrollView.OnScrollChangeListener {

    public final int kind;
    public Object target;

    public SwitchDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AudioPlayerManager.getInstance(view.getContext()).animateBarOnScroll(scrollY - oldScrollY);
    }
}
