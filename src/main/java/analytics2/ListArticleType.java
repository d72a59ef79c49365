/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class ListArticleType extends ScreenView {
    public static final ListArticleType INSTANCE = new ListArticleType();
}
