/*
 * Shared single instance of a CategoryBase with no fields of its own.
 */
package analytics2;

public final class ViewArticleState extends CategoryBase {
    public static final ViewArticleState INSTANCE = new ViewArticleState();
}
