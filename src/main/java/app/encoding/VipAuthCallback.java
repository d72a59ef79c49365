/*
 * Callback for the VIP check: a response on success, no details on failure.
 */
package app.encoding;

import retrofit2.Response;

public interface VipAuthCallback {
    void onSuccess(Response response);
    void onFailure();
}
