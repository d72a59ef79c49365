package app.encoding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit call's answer to an ErrorAwareCallback (ResponseDispatcher's default role,
 * moved here): a response to onSuccess, a failure to onError.
 */
public final class ErrorAwareResponseCallback implements Callback {
    public final ErrorAwareCallback target;

    public ErrorAwareResponseCallback(ErrorAwareCallback target) {
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ErrorAwareCallback callback = this.target;
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ErrorAwareCallback callback = this.target;
        if (callback != null) {
            callback.onError(th);
        }
    }
}
