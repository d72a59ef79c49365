/*
 * Shared single instance of a CategoryBase with no fields of its own.
 */
package analytics2;

public final class ClickArticleState extends CategoryBase {
    public static final ClickArticleState INSTANCE = new ClickArticleState();
}
