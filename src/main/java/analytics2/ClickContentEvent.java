/*
 * Shared ScreenView value exposed as INSTANCE; the class declares no fields.
 */
package analytics2;

public final class ClickContentEvent extends ScreenView {
    public static final ClickContentEvent INSTANCE = new ClickContentEvent();
}
