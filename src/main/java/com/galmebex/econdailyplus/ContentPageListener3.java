/*
 * Once the content page's animation ends, shows MainActivity's main content again and takes the
 * fragment-and-content-page frame out of the layout; closing does nothing.
 */
package com.galmebex.econdailyplus;

import android.view.View;

public final class ContentPageListener3 implements ContentPageListener2 {
    public final MainActivity activity;

    public ContentPageListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentPageAnimEnd() {
        MainActivity activity = this.activity;
        activity.setMainContentVisible(true);
        activity.findViewById(R.id.flVelneZoFragmentAndContentPage).setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
    }
}
