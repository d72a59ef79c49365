package recommend;

import com.galmebex.econdailyplus.result.DDDRecommendDataResult;

import retrofit2.Response;

/**
 * Told how the recommendation request ended: the response, or the failure's message.
 */
public interface RecommendListener {
    void onSuccess(Response<DDDRecommendDataResult> response);

    void onFailure(String message);
}
