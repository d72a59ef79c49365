package recommend;

import com.galmebex.econdailyplus.result.RecommendDataResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recommendation request's callback: kind 4 hands a successful answer on to its target (a
 * kind 13 callback), which keeps it on the target presenter.
 */
public final class RecommendCallback implements Callback<List<RecommendDataResult>> {
    public final int kind;
    public final Object target;

    public RecommendCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call<List<RecommendDataResult>> call, Response<List<RecommendDataResult>> response) {
        if (kind == 4) {
            if (response.isSuccessful()) {
                ((RecommendCallback) target).onResponse(call, response);
            }
            return;
        }
        ((RecommendDataPresenter) target).result = response.body();
    }

    @Override
    public void onFailure(Call<List<RecommendDataResult>> call, Throwable t) {
        t.printStackTrace();
    }
}
