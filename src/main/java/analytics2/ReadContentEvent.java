/*
 * ScreenView value shared through INSTANCE; declares no fields of its own.
 */
package analytics2;

public final class ReadContentEvent extends ScreenView {
    public static final ReadContentEvent INSTANCE = new ReadContentEvent();
}
