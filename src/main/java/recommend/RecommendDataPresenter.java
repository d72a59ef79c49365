package recommend;

import com.galmebex.econdailyplus.ContentFragmentListener;
import com.galmebex.econdailyplus.result.RecommendDataResult;

import java.util.List;

import app.encoding.ApiCallHolderP;

/**
 * The reader's recommended-news presenter: its view asks for the recommendations (get_pio_rec)
 * through the model's call, and the answer is kept here.
 */
public final class RecommendDataPresenter {
    public ContentFragmentListener view;
    public ApiCallHolderP model;
    public List<RecommendDataResult> result;
}
