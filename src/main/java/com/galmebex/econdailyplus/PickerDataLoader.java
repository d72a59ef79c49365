/*
 * Loads picker data asynchronously when a result arrives. The incoming PointConfig supplies a call
 * holder, and a Retrofit call to a fixed picker feed URL is built with a basic-auth interceptor.
 * The call is stored in the holder and enqueued with a QuickMessageCallback that wraps the request
 * in a CallbackRelay.
 */
package com.galmebex.econdailyplus;

import callbacks.ResultCallback;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;
import config.PointConfig;
import app.encoding.ApiCallHolderF;
import app.encoding.CallbackRelay;
import app.encoding.QuickMessageCallback;
import results.ResultData;
import retrofit2.Call;

public final class PickerDataLoader implements ResultCallback {
    public final MainActivity activity;

    public PickerDataLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultData source) {
        PointConfig request = (PointConfig) source;

        // 取出 ApiCallHolder
        final ApiCallHolderF holder = (ApiCallHolderF) request.callHolder;

        final CallbackRelay wrapper = new CallbackRelay(request);

        // 建立實際的 retrofit API 呼叫
        String url = "https://feeds.example/api/v2/datafeed/app/picker.json";
        // The URL is split into the base passed to initRetrofit and the path passed to
        // getQuickMessageDataCall.
        String domain = ApiHelper.getUrlDomain(url);
        String path = ApiHelper.getUrlPath(url);

        ApiHelper.Load api = new ApiHelper.Load();
        api.setInterceptor(new BasicAuthInterceptor("YOUR_AUTH_USER", "YOUR_AUTH_PASSWORD"));

        Call call = api.initRetrofit(domain).getQuickMessageDataCall(path);

        // The holder receives the call before enqueue, so it already refers to the request when
        // the request starts.
        holder.call = call;

        call.enqueue(new QuickMessageCallback(wrapper));
    }
}
