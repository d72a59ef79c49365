/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class SearchArticleType extends ScreenView {
    public static final SearchArticleType INSTANCE = new SearchArticleType();
}
