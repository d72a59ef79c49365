/*
 * A field-less ScreenView subtype, reached through one shared INSTANCE.
 */
package analytics2;

public final class ProfileIndex extends ScreenView {
    public static final ProfileIndex INSTANCE = new ProfileIndex();
}
