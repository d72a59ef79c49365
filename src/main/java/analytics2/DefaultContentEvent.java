/*
 * ScreenView value exposed as INSTANCE; the class declares no fields.
 */
package analytics2;

public final class DefaultContentEvent extends ScreenView {
    public static final DefaultContentEvent INSTANCE = new DefaultContentEvent();
}
