/*
 * Callback for a search request: a Retrofit response, or a failure reason.
 */
package app.encoding;

import retrofit2.Response;

public interface SearchCallback {
    void onFailure(String reason);

    void onSuccess(Response response);
}
