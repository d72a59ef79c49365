/*
 * Shared single instance of a CategoryBase with no fields of its own.
 */
package analytics2;

public final class TrackingArticleState extends CategoryBase {
    public static final TrackingArticleState INSTANCE = new TrackingArticleState();
}
