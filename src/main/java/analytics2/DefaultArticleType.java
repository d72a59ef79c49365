/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class DefaultArticleType extends ScreenView {
    public static final DefaultArticleType INSTANCE = new DefaultArticleType();
}
