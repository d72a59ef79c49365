package callback;

/** Told when a status dialog is dismissed. */
public interface DismissCallback {
    void onDismiss();
}
