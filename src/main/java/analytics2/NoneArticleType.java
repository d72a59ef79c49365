/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class NoneArticleType extends ScreenView {
    public static final NoneArticleType INSTANCE = new NoneArticleType();
}
