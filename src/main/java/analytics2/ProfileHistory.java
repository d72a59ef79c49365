/*
 * A stateless ScreenView subtype exposed as its single INSTANCE.
 */
package analytics2;

public final class ProfileHistory extends ScreenView {
    public static final ProfileHistory INSTANCE = new ProfileHistory();
}
