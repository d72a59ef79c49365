/*
 * ScreenView value shared through INSTANCE; the class holds no fields.
 */
package analytics2;

public final class CommentContentEvent extends ScreenView {
    public static final CommentContentEvent INSTANCE = new CommentContentEvent();
}
