/*
 * Receives a countdown request's outcome: error text or the raw Retrofit response.
 */
package countdown;

import retrofit2.Response;

public interface CountdownListener {
    void onFailure(String err);
    void onSuccess(Response response);
}
