/*
 * Shared ScreenView value reachable through INSTANCE; declares no fields.
 */
package analytics2;

public final class FavoriteContentEvent extends ScreenView {
    public static final FavoriteContentEvent INSTANCE = new FavoriteContentEvent();
}
