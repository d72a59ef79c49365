/*
 * Holds one MainActivity reference in a final public field, set by the constructor.
 */
package com.galmebex.econdailyplus;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
