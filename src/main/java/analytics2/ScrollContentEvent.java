/*
 * Shared ScreenView value reachable through INSTANCE; holds no fields.
 */
package analytics2;

public final class ScrollContentEvent extends ScreenView {
    public static final ScrollContentEvent INSTANCE = new ScrollContentEvent();
}
