package app.api3;

/**
 * No call answered yet; one shared instance.
 */
public final class Idle extends ApiResult {
    public static final Idle INSTANCE = new Idle();
}
