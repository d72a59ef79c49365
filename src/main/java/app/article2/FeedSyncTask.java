/*
 * Downloads the push data feed and opens the pushed article on the main activity. doInBackground
 * fetches and parses the feed on a worker thread, and onPostExecute turns every item of
 * category.item into a map of info and entity fields. If an item's articleId equals num,
 * ContentPageOpenTask receives the whole list and that index on the UI thread; otherwise an
 * ArticleDetailTask loads the article alone. Afterwards the activity's intent is emptied. A parse
 * failure or a missing response only resets MainActivity.isPaywallShown.
 */
package app.article2;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.room.r_2;

import content.ContentPageOpenTask;

import com.google.android.gms.internal.ads.ub1;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedSyncTask extends AsyncTask<Void, Void, JSONObject> {
    public ub1 state;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Throws NullPointerException before the request if state was not set.
        this.state.getClass();
    }

    @Override
    public final JSONObject doInBackground(Void[] objArr) {

        // 30 second connect timeout; the interceptor is built from a username and password and
        // runs on every call of this client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new BasicAuthInterceptor("<username>", "<password>"))
                .build();

        Request.Builder builder = new Request.Builder();
        builder.url("https://api.example/api/v2/datafeed/app/onlypushdotcom");
        
        Request request = builder.build();


        try {
            // 使用OkHttpClient执行网络请求并获取响应结果
            Response rsp = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (rsp.body() != null) {
                String str = rsp.body().string();
                // 将获取的JSON数据转换为JSONObject对象并返回
                return new JSONObject(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A response without a body, or any exception including a JSON parse error, yields null
        // and leads to the paywall reset in onPostExecute.
        return null;
    }

    @Override
    public final void onPostExecute(JSONObject jsonObj) {
        super.onPostExecute(jsonObj);
        if (jsonObj != null) {
            this.state.getClass();
            String num = (String) this.state.b; // articleId
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            try {
                JSONArray arr = jsonObj.getJSONObject("category").getJSONArray("item");
                // isPorple and storyIdx track the matching item; with several matches the last one
                // wins, and with none storyIdx stays 0.
                boolean isPorple = false;
                int storyIdx = 0;
                for (int i = 0; i < arr.length(); i++) {
                    // getString throws JSONException for an item without info.articleId, which
                    // ends the whole parse in the catch below and opens nothing.
                    if (arr.getJSONObject(i).getJSONObject("info").getString("articleId").equals(num)) {
                        isPorple = true;
                        storyIdx = i;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("articleId", arr.getJSONObject(i).getJSONObject("info").getString("articleId"));
                    map.put("publishTime", arr.getJSONObject(i).getJSONObject("info").getString("publishTime"));
                    map.put("postDate", arr.getJSONObject(i).getJSONObject("info").getString("postDate"));
                    map.put("presentDate", arr.getJSONObject(i).getJSONObject("info").getString("presentDate"));
                    map.put("reporter", arr.getJSONObject(i).getJSONObject("info").getString("reporter"));
                    map.put("provider", arr.getJSONObject(i).getJSONObject("info").getString("provider"));
                    map.put("channelNmae", "");
                    map.put("categoryName", arr.getJSONObject(i).getJSONObject("info").getString("categoryName"));
                    // upperCategoryName and upperCategoryId are optional and are left out of the
                    // map when absent; freeTimeType below defaults to the Integer 0.
                    if (arr.getJSONObject(i).getJSONObject("info").has("upperCategoryName")) {
                        map.put("upperCategoryName", arr.getJSONObject(i).getJSONObject("info").getString("upperCategoryName"));
                    }
                    if (arr.getJSONObject(i).getJSONObject("info").has("upperCategoryId")) {
                        map.put("upperCategoryId", arr.getJSONObject(i).getJSONObject("info").getString("upperCategoryId"));
                    }
                    map.put("categoryId", arr.getJSONObject(i).getJSONObject("info").getString("categoryId"));
                    map.put("categoryName", arr.getJSONObject(i).getJSONObject("info").getString("categoryName"));
                    map.put("url", arr.getJSONObject(i).getJSONObject("info").getString("url"));
                    map.put("categoryId", arr.getJSONObject(i).getJSONObject("info").getString("categoryId"));
                    map.put("memberOnly", arr.getJSONObject(i).getJSONObject("info").getString("memberOnly"));
                    map.put("freeTimeType", arr.getJSONObject(i).getJSONObject("info").has("freeTimeType") ? arr.getJSONObject(i).getJSONObject("info").getInt("freeTimeType") : 0);
                    // These read item 0's entity, so every iteration needs item 0 to carry body,
                    // summary and headline; the same keys are put again from item i further down,
                    // and the later put wins.
                    map.put("body", arr.getJSONObject(0).getJSONObject("entity").getString("body"));
                    map.put("summary", arr.getJSONObject(0).getJSONObject("entity").getString("summary"));
                    map.put("headline", arr.getJSONObject(0).getJSONObject("entity").getString("headline"));
                    // A missing words field throws inside this inner try, so the item is still
                    // added, just without a words key.
                    try {
                        if (arr.getJSONObject(i).getJSONObject("info").getString("words") != null) {
                            map.put("words", arr.getJSONObject(i).getJSONObject("info").getString("words"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    map.put("headline", arr.getJSONObject(i).getJSONObject("entity").getString("headline"));
                    map.put("summary", arr.getJSONObject(i).getJSONObject("entity").getString("summary"));
                    map.put("body", arr.getJSONObject(i).getJSONObject("entity").getString("body"));
                    list.add(map);
                }
                if (isPorple) {
                    // Posts to MainActivity.instance, so that activity must exist;
                    // ContentPageOpenTask gets state.a, the match index, the full list and
                    // state.c.
                    MainActivity.instance.runOnUiThread(new ContentPageOpenTask(this.state.a, storyIdx, list, (String) this.state.c));
                } else {
                    // the pushed article is not in the feed, so load it on its own
                    ub1 state2 = this.state;
                    int fromStorage = state2.a;
                    String extData = (String) state2.d;
                    String linkUrl = (String) state2.e;
                    JSONObject feedJson = (JSONObject) state2.f;
                    Boolean isMem = MainActivity.isMember;
                    ArrayList empty = new ArrayList<>();
                    // ArticleDetailTask receives num as articleId and an r_2 built from state
                    // fields, an empty list and blank strings. It runs on the thread-pool executor
                    // rather than the default serial one.
                    ArticleDetailTask fragment = new ArticleDetailTask();

                    r_2 __params = new r_2(empty, feedJson, fromStorage, extData, "", "", "", "", "", "", linkUrl);
                    fragment.articleId = num;
                    fragment.storyParams = __params;

                    fragment.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                // Runs after either branch: the activity's intent loses its extras, action, data
                // and flags, so later reads of it see none of the push values.
                MainActivity.instance.getIntent().replaceExtras(new Bundle());
                MainActivity.instance.getIntent().setAction("");
                MainActivity.instance.getIntent().setData(null);
                MainActivity.instance.getIntent().setFlags(0);
                return;
            } catch (JSONException e2) {
                e2.printStackTrace();
                // On a parse failure no page opens; only the paywall flag is reset, as it is for a
                // null result below.
                MainActivity.isPaywallShown = false;
                return;
            }
        }
        this.state.getClass();
        MainActivity.isPaywallShown = false;
        return;
    }
}
