/*
 * The search results index screen view, one shared stateless instance.
 */
package analytics2;

public final class SearchResultIndex extends ScreenView {
    public static final SearchResultIndex INSTANCE = new SearchResultIndex();
}
