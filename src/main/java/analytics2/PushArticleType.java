/*
 * Stateless ScreenView kind, used through its one shared INSTANCE.
 */
package analytics2;

public final class PushArticleType extends ScreenView {
    public static final PushArticleType INSTANCE = new PushArticleType();
}
