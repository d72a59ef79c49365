/*
 * Calls the member checkArticleQuota endpoint for articleId and updates the ArticleFragment held
 * in owner.extra. doInBackground sends the request with Basic authorization and the cookie and
 * parses the reply. onPostExecute adjusts the page flag and video views. It then either refetches
 * the article through fetchArticleByMemberType(true) when status is ok and now is 0, or renders
 * the stored articleJson together with the quota reply.
 */
package app.article2;

import android.os.AsyncTask;
import android.view.View;

import com.galmebex.econdailyplus.ArticleFragment;
import com.galmebex.econdailyplus.ContenMainPageFragment;


import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class QuotaCheckTask extends AsyncTask<Void, Void, JSONObject> {
    public String articleId;
    public String cookie;
    public QuotaCheckOwner owner;

    public final void onPreExecute() {
        super.onPreExecute();
        this.owner.getClass();
    }

    public final JSONObject doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build();

        String url = "https://api.example/api/v1/member/checkArticleQuota/" + this.articleId;

        String credential = Credentials.basic("<username>", "<password>");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", credential)
                .addHeader("Cookie", this.cookie)
                .build();
        // A null body makes body.string() throw, and a reply that is not a JSON object throws
        // JSONException; both return null, which leaves the fragment untouched.
        try {
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            String str = body.string();
            return new JSONObject(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (result != null) {
            ArticleFragment frag = (ArticleFragment) this.owner.extra;
            try {
                boolean shouldShow;
                String target = (String) this.owner.target;
                // Sets ContenMainPageFragment.isShowing when target is ContenPage or the
                // fragment's pageType is 8; it is not cleared here.
                shouldShow = target.equals("ContenPage") || frag.pageType == 8;

                if (shouldShow) {
                    ContenMainPageFragment.isShowing = true;
                }

                // A visible videoContainer is hidden and fullscreenContainer shown in its place
                // before the quota result is read.
                if (frag.videoContainer.getVisibility() == View.VISIBLE) {
                    frag.videoContainer.setVisibility(View.GONE);
                    frag.fullscreenContainer.setVisibility(View.VISIBLE);
                }

                // getString and getInt throw when status or now is missing, which skips rendering
                // through the catch below.
                String status = result.getString("status");
                if (status.equals("ok")) {
                    int used = result.getInt("now");
                    if (used == 0) {
                        ArticleFragment currentFrag = (ArticleFragment) this.owner.extra;
                        Map<String, Object> currentObj = currentFrag.articleList.get(currentFrag.articleIndex);
                        // requireNonNull throws when the current list item lacks categoryId or
                        // articleId, so the refetch is skipped.
                        String categoryId = Objects.requireNonNull(currentObj.get("categoryId")).toString();
                        Map<String, Object> currentObj2 = frag.articleList.get(frag.articleIndex);
                        String articleId = Objects.requireNonNull(currentObj2.get("articleId")).toString();
                        currentFrag.fetchArticleByMemberType(true);
                        return;
                    }
                }
                // Reached for any status other than ok or any nonzero now; the fragment's stored
                // JSON is rendered with an empty body and the quota reply.
                JSONObject articleJson = frag.articleJson;
                if (frag.webView != null) {
                    frag.renderArticleWebView(articleJson, "", true, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        this.owner.getClass();
    }
}
