/*
 * A ScreenView subtype with no state, used via INSTANCE.
 */
package analytics2;

public final class ProfileSearch extends ScreenView {
    public static final ProfileSearch INSTANCE = new ProfileSearch();
}
