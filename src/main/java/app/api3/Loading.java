/*
 * ApiResult with no data, shared through one INSTANCE.
 */
package app.api3;

public final class Loading extends ApiResult {
    public static final Loading INSTANCE = new Loading();
}
