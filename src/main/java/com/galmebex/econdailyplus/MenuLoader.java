package com.galmebex.econdailyplus;

/**
 * The menu loader that MainActivity.loadMenuData hands to the menu request's callback: activity is
 * the activity, rebuild asks for the tabs to be rebuilt even when the menu is unchanged.
 */
public final class MenuLoader {
    public final boolean rebuild;
    public final Object activity;

    public MenuLoader(Object activity, boolean rebuild) {
        this.activity = activity;
        this.rebuild = rebuild;
    }
}
