package com.galmebex.econdailyplus;

/** The text last chosen in a list dialog's choices (VipMainScreen2's choice kind). */
public final class NewsTracker {
    public static String pendingText;
}
