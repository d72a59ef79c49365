package app.encoding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course list request's callback (course/android.json): kind 28 of the merged
 * app.ads.handler.ResponseDispatcher, moved here since that class can't compile whole; the target
 * is the SchoolDataCallback that asked.
 */
public final class SchoolDataResponse implements Callback {
    public Object target;

    public SchoolDataResponse(Object target) {
        this.target = target;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        ((SchoolDataCallback) this.target).onSuccess2(response);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        ((SchoolDataCallback) this.target).onFailure(th.toString());
    }
}
