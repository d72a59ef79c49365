/*
 * Shared ScreenView value exposed as INSTANCE, with no fields.
 */
package analytics2;

public final class PlayContentEvent extends ScreenView {
    public static final PlayContentEvent INSTANCE = new PlayContentEvent();
}
