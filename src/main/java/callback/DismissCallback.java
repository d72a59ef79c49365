package callback;

/** Told when a status dialog closes. */
public interface DismissCallback {
/** Told when a status dialog is dismissed. */
public interface DismissCallback {
    void onDismiss();
}
