/*
 * Fetches one article as JSON and shows it in the fragment held by the listener. doInBackground
 * sends a GET to url with Basic authorization and the cookie, then parses the body. onPostExecute
 * runs on the UI thread: it stores the JSON, renders it in the web view and writes it to a cache
 * file. Each failure path ends in an ArticleContentShowTask for the listener, and failurePosted
 * stops a failure already posted from the background thread from being posted a second time.
 */
package app.article2;

import android.os.AsyncTask;
import android.view.View;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.ArticleCallback;
import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ArticleContentShowTask;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleLoadTask extends AsyncTask<Void, Void, JSONObject> {
    public ArticleCallback listener;
    public String cookie;
    public String url;
    /**
     * Set only in doInBackground after the failure action is posted; onPostExecute runs after
     * doInBackground and reads it to skip a second post.
     */
    private boolean failurePosted;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Throws NullPointerException here, before any request, if listener was not set.
        this.listener.getClass();
    }

    @Override
    public final JSONObject doInBackground(Void[] objArr) {

        // A new client per run with a 10 second connect timeout; other timeouts keep OkHttp
        // defaults.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        
        String credential = Credentials.basic("<username>", "<password>");
        Request request = new Request.Builder()
                .url(this.url)
                .addHeader("Authorization", credential)
                .addHeader("Cookie", this.cookie)
                .build();
        try {
            Response rsp = client.newCall(request).execute();
            if (rsp.body() != null) {
                Objects.toString(rsp.body());
                // string() reads the whole body; text that is not a JSON object makes the
                // constructor throw JSONException, which takes the failure path below.
                String str = rsp.body().string();
                return new JSONObject(str);
            }
        } catch (Exception e) {
            ArticleCallback callback = this.listener;
            callback.getClass();
            // report the failure to the callback on the UI thread
            try {
                // The failure action runs on the UI thread through the host fragment's activity;
                // if this call throws, failurePosted stays false and onPostExecute tries once
                // more.
                callback.host.getActivity().runOnUiThread(new ArticleContentShowTask(callback));
                this.failurePosted = true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // Also reached when the response has no body, without posting a failure.
        return null;
    }

    @Override
    public final void onPostExecute(JSONObject jsonObj) {
        super.onPostExecute(jsonObj);
        if (jsonObj != null) {
            ArticleFragment newsReaderFrag = this.listener.host;


            if (!jsonObj.equals("") && !jsonObj.equals("null")) {
                try {
                    newsReaderFrag.pendingJson = jsonObj;

                    AppUtils.fitFrames(newsReaderFrag.getActivity(), "summary", jsonObj);
                    AppUtils.fitFrames(newsReaderFrag.getActivity(), "body", jsonObj);
                    // getString throws JSONException when info.categoryId or entity.body is
                    // missing, before the error view, top bar and web view are changed.
                    String categoryId = jsonObj.getJSONObject("info").getString("categoryId");
                    String body = jsonObj.getJSONObject("entity").getString("body");

                    newsReaderFrag.errorView.setVisibility(View.GONE);                    
                    newsReaderFrag.topBar.setVisibility(View.GONE);


                    if (newsReaderFrag.webView != null) {
                        newsReaderFrag.webView.setVisibility(View.VISIBLE);
                    }

                    if (newsReaderFrag.webView != null) {
                        newsReaderFrag.renderArticleWebView(jsonObj, body, true, null);
                    }

                    // For categoryId 12 and articleId 345 the key is 12_345; a missing articleId
                    // gives 12_.
                    String cacheKey = jsonObj.getJSONObject("info").optString("categoryId") + "_" + jsonObj.getJSONObject("info").optString("articleId");
                    ArticleFragment.writeJsonFile(cacheKey, jsonObj.toString());

                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing field shows the same failure action as a failed request.
                    new ArticleContentShowTask(this.listener).run();
                }

                return;
            }
            newsReaderFrag.topBar.setVisibility(View.VISIBLE);


            return;
        }
        // A null result not already reported from doInBackground posts the failure action.
        if (this.failurePosted) {
            return;
        }
        ArticleCallback callback = this.listener;
        callback.getClass();
        try {
            callback.host.getActivity().runOnUiThread(new ArticleContentShowTask(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
