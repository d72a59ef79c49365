package analytics2;

/**
 * The member login screen. Shared single instance; the class declares no fields of its own.
 */
public final class EventKeys extends ScreenView {
    public static final EventKeys INSTANCE = new EventKeys();
}
