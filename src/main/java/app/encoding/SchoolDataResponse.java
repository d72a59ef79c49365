package app.encoding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The course list's answer (ResponseDispatcher's kind 28, moved here), handed to its SchoolDataCallback. */
public final class SchoolDataResponse implements Callback {
    public final Object target;

    public SchoolDataResponse(SchoolDataCallback target) {
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((SchoolDataCallback) this.target).onSuccess2(response);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ((SchoolDataCallback) this.target).onFailure(th.toString());
    }
}
