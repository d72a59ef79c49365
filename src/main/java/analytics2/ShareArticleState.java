/*
 * Shared single instance of a CategoryBase with no fields of its own.
 */
package analytics2;

public final class ShareArticleState extends CategoryBase {
    public static final ShareArticleState INSTANCE = new ShareArticleState();
}
