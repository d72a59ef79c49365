/*
 * ScreenView value exposed as INSTANCE; the class declares no fields.
 */
package analytics2;

public final class ReplayContentEvent extends ScreenView {
    public static final ReplayContentEvent INSTANCE = new ReplayContentEvent();
}
