package app.encoding;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import callbacks.ResultCallback;
import results.ResultData;

/**
 * The ad settings request (config.example/ads/settings.json): TaggedCallback's kind 12 (the main
 * screen, and the tag that says what follows the settings: "" the startup ads, "pushCheck" the
 * push check) with its onResult, moved here since that merged class can't compile whole.
 */
public final class AdSettingsRequest implements ResultCallback {
    public final MainActivity activity;
    public final String tag;

    public AdSettingsRequest(MainActivity activity, String value) {
        this.activity = activity;
        this.tag = value;
    }

    @Override
    public void onResult(ResultData emitter) {
        CallbackRelay defaultEmitter = (CallbackRelay) emitter;
        CallbackRelay forwarder = new CallbackRelay(defaultEmitter);
        String urlDomain = ApiHelper.getUrlDomain("https://config.example/ads/settings.json");
        String urlPath = ApiHelper.getUrlPath("https://config.example/ads/settings.json");

        // The call is queued asynchronously, and its result reaches the emitter through the
        // forwarder.
        new ApiHelper.Load().initRetrofit(urlDomain)
            .getDfpCheckCall(urlPath).enqueue(new AdConfigCallback(forwarder));
    }
}
