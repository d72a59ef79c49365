package callback;

/** Told when a status dialog closes. */
public interface DismissCallback {
}
