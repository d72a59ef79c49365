/*
 * ApiResult that carries an integer HTTP status code, stored as given without any range check.
 */
package app.api3;

public final class HttpError extends ApiResult {
    public final int code;

    public HttpError(int code) {
        this.code = code;
    }
}
