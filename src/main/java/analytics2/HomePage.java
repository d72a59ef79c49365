/*
 * The home page screen view, shared as one stateless instance.
 */
package analytics2;

public final class HomePage extends ScreenView {
    public static final HomePage INSTANCE = new HomePage();
}
