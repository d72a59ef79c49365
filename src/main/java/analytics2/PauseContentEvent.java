/*
 * ScreenView value reachable through INSTANCE; the class holds no fields.
 */
package analytics2;

public final class PauseContentEvent extends ScreenView {
    public static final PauseContentEvent INSTANCE = new PauseContentEvent();
}
