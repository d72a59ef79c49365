package com.galmebex.econdailyplus;

/**
 * The speed sheet's callback (it hands the chosen speed back to the click handler in source) and
 * the taker of the events that an article page's script reports (ArticleFragment.notifyJsListener;
 * the reader's ContentPageEventRelay takes them).
 */
public class ArticleListener {
    public final Object source;

    public ArticleListener(Object source) {
        this.source = source;
    }

    public void onEvent(String event) {
    }
}
