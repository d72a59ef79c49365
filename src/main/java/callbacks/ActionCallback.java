package callbacks;

/**
 * What a login that a list row asked for leads to; kind picks it (5: a guest's favorite tap on a
 * channel list row).
 */
public final class ActionCallback {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }
}
