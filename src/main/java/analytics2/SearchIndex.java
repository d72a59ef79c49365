/*
 * A stateless ScreenView subtype held in one shared INSTANCE.
 */
package analytics2;

public final class SearchIndex extends ScreenView {
    public static final SearchIndex INSTANCE = new SearchIndex();
}
