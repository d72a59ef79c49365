/*
 * Posts a short code as JSON to a short-link service, either to resolve it to its original URL or
 * to record a click together with a uuid. The shared useStaging flag chooses between the staging
 * and production endpoints. Each call builds a new OkHttpClient and enqueues the request
 * asynchronously. The listener is passed to a handler, with code 22 or 28, that receives the
 * response.
 */
package link.api;

import android.content.SharedPreferences;

import com.galmebex.econdailyplus.MainActivityListener;

import app.encoding.CallbackDispatcher;

import app.handler.MultiTypeHandler;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class ShortLinkClient {
    /**
     * Static, so it is shared by every instance; it is read on each call, so changing it affects
     * only later requests.
     */
    public static Boolean useStaging = Boolean.FALSE;
    public SharedPreferences preferences;
    public MediaType mediaType;

    public final void resolveOriginalUrl(String shortUrl, final MainActivityListener listener) {
        try {
            OkHttpClient client = new OkHttpClient();
            // String.valueOf turns a null short code into the text "null" instead of failing.
            String json = new JSONObject().put("shortCodeURL", String.valueOf(shortUrl)).toString();
            // mediaType is read on each call and becomes the body's content type.
            RequestBody body = RequestBody.create(this.mediaType, json);
            String apiUrl = (useStaging).booleanValue() ? "https://staging.shortlink.example/api/get-original-url" : "https://shortlink.example/api/get-original-url";
            Request request = new Request.Builder().url(apiUrl).post(body).build();
            client.newCall(request).enqueue(new MultiTypeHandler(22, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackClick(String uuid, String shortUrl, MainActivityListener listener) {
        try {
            OkHttpClient client = new OkHttpClient();
            String json = new JSONObject().put("shortCodeURL", String.valueOf(shortUrl)).put("uuid", String.valueOf(uuid)).toString();
            RequestBody body = RequestBody.create(this.mediaType, json);
            String apiUrl = (useStaging).booleanValue() ? "https://staging.shortlink.example/api/track-click" : "https://shortlink.example/api/track-click";
            Request request = new Request.Builder().url(apiUrl).post(body).build();
            client.newCall(request).enqueue(new CallbackDispatcher(28, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
