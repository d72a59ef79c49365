/*
 * Callback that receives either a Retrofit response or the error raised instead.
 */
package app.encoding;

import retrofit2.Response;

public interface ErrorAwareCallback {
    void onError(Throwable throwable);

    void onSuccess(Response response);
}
