/*
 * Starts an asynchronous related-search request for an id and query. It keeps the call and passes
 * the result to the listener through RelatedDataHandler.
 */
package app.encoding;

import com.galmebex.econdailyplus.retrofit.ApiHelper;

import okhttp3.Interceptor;

import retrofit2.Call;

public final class RelatedSearchLoader {
    public Call call;

    public final void loadRelated(String relatedId, String query, SearchListener listener, Interceptor... interceptors) {
        ApiHelper.Load load = new ApiHelper.Load();
        // setInterceptor is called only when at least one interceptor was passed.
        if (interceptors.length != 0) {
            load.setInterceptor(interceptors);
        }
        Call relatedDataCall = load.initRetrofit("https://news.example/api/v1/search/related/").getRelatedDataCall(relatedId, query);
        this.call = relatedDataCall;
        relatedDataCall.enqueue(new RelatedDataHandler(listener));
    }
}
