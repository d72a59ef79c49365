/*
 * A ScreenView subtype without fields, exposed through INSTANCE.
 */
package analytics2;

public final class PushHistoryIndex extends ScreenView {
    public static final PushHistoryIndex INSTANCE = new PushHistoryIndex();
}
