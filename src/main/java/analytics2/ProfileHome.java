/*
 * A ScreenView subtype without data, held in one INSTANCE.
 */
package analytics2;

public final class ProfileHome extends ScreenView {
    public static final ProfileHome INSTANCE = new ProfileHome();
}
