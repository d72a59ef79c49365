/*
 * Shared single instance of a CategoryBase with no fields of its own.
 */
package analytics2;

public final class EmptyArticleState extends CategoryBase {
    public static final EmptyArticleState INSTANCE = new EmptyArticleState();
}
