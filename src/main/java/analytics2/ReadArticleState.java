/*
 * Shared single instance of a CategoryBase with no fields of its own.
 */
package analytics2;

public final class ReadArticleState extends CategoryBase {
    public static final ReadArticleState INSTANCE = new ReadArticleState();
}
