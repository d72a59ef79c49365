/*
 * Holds one final MainActivity reference, set only by its constructor.
 */
package com.galmebex.econdailyplus;

public final class MainActivityRef  {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
