package androidx.appcompat.app;

/**
 * The menu loader that MainActivity.loadMenuData hands to the menu request's callback: c is the
 * activity, b asks for the tabs to be rebuilt even when the menu is unchanged.
 */
public final class p0_2 {
    public final boolean b;
    public final Object c;

    public p0_2(Object activity, boolean rebuild) {
        this.c = activity;
        this.b = rebuild;
    }
}
