/*
 * ScreenView value shared through INSTANCE; the class declares no fields.
 */
package analytics2;

public final class ExposureContentEvent extends ScreenView {
    public static final ExposureContentEvent INSTANCE = new ExposureContentEvent();
}
