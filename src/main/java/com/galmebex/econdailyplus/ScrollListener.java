/*
 * Downward scrolling (dy > 0) sets ChannelPageController.animateItems, which is never cleared
 * here. Any mode other than 0 also passes every dy, up or down, to the audio player bar's scroll
 * animation.
 */
package com.galmebex.econdailyplus;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.player.AudioPlayerManager;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;

    public ScrollListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0:
                if (dy > 0) {
                    ChannelPageController.animateItems = true;
                }
                break;
            default:
                if (dy > 0) {
                    ChannelPageController.animateItems = true;
                }
                AudioPlayerManager.getInstance(MyApplication.getInstance()).animateBarOnScroll(dy);
                break;
        }
    }
}
