package api;

import app.api3.ApiResult;

/**
 * A call is under way; one shared instance.
 */
public final class InProgress extends ApiResult {
    public static final InProgress INSTANCE = new InProgress();
}
