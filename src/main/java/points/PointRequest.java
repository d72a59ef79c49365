package points;

/**
 * The article page's member-point collection in progress: its dialog and its action, the holder
 * of its request's call (which the page cancels when it closes). The char only tells this
 * constructor apart; kind 28 is the article page's.
 */
public final class PointRequest {
    public final int kind;
    public Object dialog;
    public Object action;

    public PointRequest(char unused, int kind) {
        this.kind = kind;
    }
}
