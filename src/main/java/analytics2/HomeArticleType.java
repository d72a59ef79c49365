/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class HomeArticleType extends ScreenView {
    public static final HomeArticleType INSTANCE = new HomeArticleType();
}
