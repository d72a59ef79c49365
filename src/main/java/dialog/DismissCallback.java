package dialog;

/**
 * Told when a dialog of the app closes.
 */
public interface DismissCallback {
    default void dismissDialog() {
    }
}
