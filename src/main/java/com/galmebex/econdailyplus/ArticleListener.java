package com.galmebex.econdailyplus;

/**
 * Takes the events that an article page's script reports (ArticleFragment.notifyJsListener).
 */
public interface ArticleListener {
    void onEvent(String event);
}
