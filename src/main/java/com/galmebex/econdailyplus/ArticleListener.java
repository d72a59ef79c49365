package com.galmebex.econdailyplus;

/** The speed sheet's callback: it hands the chosen speed back to the click handler in source. */
public final class ArticleListener {
    public final Object source;

    public ArticleListener(Object source) {
        this.source = source;
    }
}
