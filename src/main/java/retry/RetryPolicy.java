package retry;

/**
 * A callback object whose kind picks its role; the announcement screen hands one (kind 4) to the
 * step that follows it.
 */
public final class RetryPolicy {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }
}
