package com.galmebex.econdailyplus.velnezo;

import android.view.View;

/**
 * Drops a chip's count badge when its fade ends (RunnableTask's kind 22, on its own because the
 * merged RunnableTask doesn't build).
 */
public final class TagCountRemoval implements Runnable {
    public final TagView target;

    public TagCountRemoval(TagView target) {
        this.target = target;
    }

    @Override
    public void run() {
                TagView tagView = (TagView) this.target;
                // Hides, detaches and drops the count view; this must run at most once for each
                // count view.
                tagView.countView.setVisibility(View.GONE);
                tagView.removeView(tagView.countView);
                tagView.countView = null;
                return;
    }
}
