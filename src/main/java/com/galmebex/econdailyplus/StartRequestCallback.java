package com.galmebex.econdailyplus;

import app.encoding.AnnounceCallback;
import app.encoding.CallbackRelay;
import app.encoding.ConfigDataCallback;
import callbacks.ResultCallback;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import results.ResultData;
import retrofit2.Call;

/**
 * MainActivityListener's onResult, moved here unchanged since that merged listener can't compile
 * whole: the start's requests for the app config (taskId 22) and the announcement (other ids),
 * handed the main screen in a CallbackRelay.
 */
public final class StartRequestCallback implements ResultCallback {
    public final int taskId;

    public StartRequestCallback(int taskId) {
        this.taskId = taskId;
    }

    /**
     * taskId 22 fetches the app config JSON; every other id fetches the announcement index. Domain
     * and path are both split from the same full URL. The receiver is cast to CallbackRelay,
     * so any other receiver type throws ClassCastException here.
     */
    @Override
    public final void onResult(ResultData dedupCallback) {
        switch (this.taskId) {
            case 22: {
                CallbackRelay tagCallback = (CallbackRelay) dedupCallback;

                CallbackRelay handler = new CallbackRelay(tagCallback);
                String newsUrlDomain = "https://service.example/app/config.json";
                String newsUrl = "https://service.example/app/config.json";
                String urlDomain = ApiHelper.getUrlDomain(newsUrlDomain);
                String urlPath = ApiHelper.getUrlPath(newsUrl);
                ((Call) new ApiHelper.Load().initRetrofit(urlDomain).getConfigDataResultCall(urlPath))
                        .enqueue(new ConfigDataCallback(handler));
                break;
            }
            default: {

                CallbackRelay callback1 = (CallbackRelay) dedupCallback;

                CallbackRelay first2 = new CallbackRelay(callback1);
                String newsUrlDomain2 = "https://service.example/app/announce/index.json";
                String newsUrl2 = "https://service.example/app/announce/index.json";
                String urlDomain2 = ApiHelper.getUrlDomain(newsUrlDomain2);
                String urlPath2 = ApiHelper.getUrlPath(newsUrl2);
                ((Call) new ApiHelper.Load().initRetrofit(urlDomain2).getEdnAppAnnounceDataResultCall(urlPath2))
                        .enqueue(new AnnounceCallback(first2));
            }
        }
    }
}
