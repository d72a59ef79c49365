package com.galmebex.econdailyplus;

/**
 * What the reader viewed last (story id, category and tag), recorded with a purchase so the
 * purchase event can name what led to it.
 */
public final class AppState {
    public static String lastViewStory = "";
    public static String lastViewCate = "";
    public static String lastViewTag = "";

    private AppState() {
    }
}
