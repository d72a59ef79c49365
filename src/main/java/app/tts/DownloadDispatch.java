package app.tts;

import android.content.Context;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.econdailyplus.helper.Toasts;
import com.galmebex.econdailyplus.helper.TtsState;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.network.CallHolder;
import download.DownloadOptions;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The TTS download's parts of the merged DispatchAdapter: tag 21 asks the TTS server for the
 * article's mp3 (or fetches a redirect location) and hands the response to its ResponseCallback;
 * tag 6 is the player's listener, which plays the saved file or reports the failure.
 */
public final class DownloadDispatch implements Callback {
    public final int tag;
    public Object payload;
    public Object extra;

    public DownloadDispatch(Object payload, int tag, Object extra) {
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
    }

    public DownloadDispatch(ResponseCallback request, DownloadOptions options) {
        this(request, new CallHolder());
    }

    public DownloadDispatch(ResponseCallback request, CallHolder holder) {
        tag = 21;
        this.payload = request;
        extra = holder;
        // Kind 0 downloads directly from request.location, sending the cookie and authorization as
        // headers, with a timeout of 600. Any other kind asks the TTS API for news id
        // request.location, with a timeout of 120.
        switch (request.kind) {
            case 0:
                {
                    HashMap headers = new HashMap<>();
                    headers.put("Cookie", request.firstText);
                    headers.put("Authorization", request.secondText);
                    String url = request.location;
                    CallHolder callHolder = (CallHolder) extra;
                    // The base URL keeps everything up to and including the last '/', and the
                    // path is the remainder. Retrofit requires a base URL that ends in '/'.
                    String baseUrl = url.substring(0, url.lastIndexOf("/") + 1);
                    String path = url.substring(url.lastIndexOf("/") + 1, url.length());
                    String cookie = headers.containsKey("Cookie") ? (String) headers.get("Cookie") : "";
                    String authorization = headers.containsKey("Authorization") ? (String) headers.get("Authorization") : "";
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                    .header("Cookie", String.valueOf(cookie))
                                    .header("Authorization", String.valueOf(authorization)).build()))
                            .connectTimeout(600, TimeUnit.SECONDS).readTimeout(600, TimeUnit.SECONDS).build();
                    Call call = new ApiHelper.Load(client).initRetrofit(baseUrl).getService().downloadTTsMp3FileResult(path);
                    // The call is stored in the holder before it is enqueued, so the holder can
                    // reach the in-flight request.
                    callHolder.call = call;
                    call.enqueue(this);
                    break;
                }
            default:
                {
                    String cookie = request.firstText;
                    String authorization = request.secondText;
                    String newsId = request.location;
                    Intrinsics.checkNotNullParameter(newsId, "news_id");
                    CallHolder callHolder = (CallHolder) extra;
                    String apiUrl;
                    // PlayerHolder.ready selects which of the two endpoints is used.
                    if (PlayerHolder.ready) {
                        apiUrl = "https://api.tts.example/tts/TTS";
                    } else {
                        apiUrl = "https://test.tts.example/tts/TTS";
                    }
                    String message = "ttsApiUrl: ".concat(apiUrl);
                    System.out.println((Object) message);
                    String baseUrl = apiUrl.substring(0, apiUrl.lastIndexOf("/") + 1);
                    String path = apiUrl.substring(apiUrl.lastIndexOf("/") + 1, apiUrl.length());
                    Call call = new ApiHelper.Load().setTimeOut(120).initRetrofit(baseUrl).getService()
                            .downloadTTsMp3FileResult(path, cookie, authorization, newsId);
                    callHolder.call = call;
                    call.enqueue(this);
                    break;
                }
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // String.valueOf turns a null throwable into "null", so reportError always gets a string.
        String valueOf = String.valueOf(th);
        ((ResponseCallback) payload).reportError(valueOf);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNull(response);
        ((ResponseCallback) payload).handleResponse(response);
    }

    /** The mp3 is saved: the player plays it. */
    public void showDownloadComplete() {
        TtsPlayerController controller = (TtsPlayerController) payload;
        controller.isDownloading = false;
        TtsState.audioFileReady = true;
        controller.startPlayService((String) extra);
        controller.handler.sendEmptyMessage(TtsPlayerController.MSG_PROGRESS);
        if (controller.playerUi != null) {
            controller.playerUi.onPlaybackStarted();
        }
    }

    public void showDownloadFailed() {
        showDownloadError("save failed");
    }

    /** The mp3 could not be had: the player says so and a later tap tries again. */
    public void showDownloadError(String message) {
        TtsPlayerController controller = (TtsPlayerController) payload;
        controller.isDownloading = false;
        System.out.println(message);
        Context context = controller.context;
        if (context != null) {
            Toasts.show(context, context.getString(R.string.tts_fail));
        }
    }
}
