package com.galmebex.econdailyplus.velnezo;

import android.view.View;

/**
 * Binds the tag page's view once the fragment is attached (TaskRunnable's kind 17, on its own
 * because the merged TaskRunnable doesn't build).
 */
public final class TagPageBinder implements Runnable {
    public final VelneZoFragment context;
    public final View payload;

    public TagPageBinder(VelneZoFragment context, View payload) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
                View view = (View) this.payload;
                VelneZoFragment c = (VelneZoFragment) this.context;
                // Binding happens only while the fragment is added and has an activity, context
                // and view. Otherwise pendingView is left in place.
                if (c.isAdded() && c.getActivity() != null && c.getContext() != null && c.getView() != null) {
                    c.bindView(view);
                    VelneZoFragment.applyLayout(c, view);
                    c.pendingView = null;
                    c.setReady(true);
                    return;
                }
                return;
    }
}
