/*
 * Callback for the school data request: a response, or a failure message.
 */
package app.encoding;

import retrofit2.Response;

public interface SchoolDataCallback {
    void onSuccess2(Response response);

    void onFailure(String str);
}
