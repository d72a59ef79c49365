/*
 * A ScreenView subtype with no fields, shared through INSTANCE.
 */
package analytics2;

public final class ProfileFavorite extends ScreenView {
    public static final ProfileFavorite INSTANCE = new ProfileFavorite();
}
