/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class RecommendArticleType extends ScreenView {
    public static final RecommendArticleType INSTANCE = new RecommendArticleType();
}
