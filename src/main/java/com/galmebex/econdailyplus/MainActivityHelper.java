package com.galmebex.econdailyplus;

/** The e-paper screen's way back to the main activity (its home button). */
public final class MainActivityHelper {
    public final MainActivity activity;

    public MainActivityHelper(MainActivity activity) {
        this.activity = activity;
    }

    /** The paper's home button: the paper page closes and the news tabs show again. */
    public void showPaperDateSelectDialog(Boolean isMember, Object unused) {
        activity.closeReadPage();
    }
}
