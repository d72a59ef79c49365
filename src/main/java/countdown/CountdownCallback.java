/*
 * Adapts a Retrofit callback to CountdownListener. A failure becomes its message string, and a
 * successful response is passed through unchanged.
 */
package countdown;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CountdownCallback implements Callback {
    // Holds the CountdownListener, or an empty set when built without one
    public final Object listener;

    public CountdownCallback(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ((CountdownListener) this.listener).onFailure(t.toString());
    }

    /**
     * Retrofit sends every HTTP response here, error statuses included; only transport failures
     * reach onFailure.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((CountdownListener) this.listener).onSuccess(response);
    }

    public CountdownCallback() {
        HashSet set = new HashSet<>();
        this.listener = set;
    }
}
