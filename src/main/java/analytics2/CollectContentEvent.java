/*
 * Shared ScreenView value reachable through INSTANCE, with no fields of its own.
 */
package analytics2;

public final class CollectContentEvent extends ScreenView {
    public static final CollectContentEvent INSTANCE = new CollectContentEvent();
}
