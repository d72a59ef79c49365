/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class FavoriteArticleType extends ScreenView {
    public static final FavoriteArticleType INSTANCE = new FavoriteArticleType();
}
