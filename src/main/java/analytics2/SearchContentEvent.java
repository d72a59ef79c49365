/*
 * ScreenView value shared through INSTANCE, declaring no fields.
 */
package analytics2;

public final class SearchContentEvent extends ScreenView {
    public static final SearchContentEvent INSTANCE = new SearchContentEvent();
}
