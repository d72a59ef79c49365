package shape;

/**
 * A helper object whose kind picks its role; the settings page keeps one (kind 5) as its cloud-sync
 * helper.
 */
public final class ExecutorFactory {
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }
}
