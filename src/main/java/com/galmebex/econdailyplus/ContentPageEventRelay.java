package com.galmebex.econdailyplus;

/**
 * Hands an article page's events to the reader that holds it: ContentPagerAdapter's part of
 * MultiCallback (onResult) with its runnable (TaskRunnable 11), which gives the event to the
 * reader's backToMember callback on the UI thread.
 */
public final class ContentPageEventRelay extends ArticleListener {
    public ContentPageEventRelay(Object object) {
        super(object);
    }

    @Override
    public final void onEvent(String string) {
        ContentPagerAdapter local = (ContentPagerAdapter) this.source;
        // Posting to the fragment's view handles the result on the UI thread.
        local.fragment.view.post(() -> {
            if (ContenMainPageFragment.getBackToMember(local.fragment) != null) {
                ContenMainPageFragment.getBackToMember(local.fragment).onResult(string);
            }
        });
    }
}
