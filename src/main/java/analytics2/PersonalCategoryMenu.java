/*
 * The personal category menu screen view, one shared stateless instance.
 */
package analytics2;

public final class PersonalCategoryMenu extends ScreenView {
    public static final PersonalCategoryMenu INSTANCE = new PersonalCategoryMenu();
}
