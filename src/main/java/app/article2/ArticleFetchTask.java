/*
 * Fetches one article by id over HTTP on a background thread and parses the reply as JSON. Back on
 * the main thread, it turns the first returned item into a story map, appends that map to the
 * caller's list from storyParams, and opens the content page. Both articleId and storyParams must
 * be set before execute, and onPreExecute fails at once if storyParams is missing. Click analytics
 * are sent between building the map and opening the page, and failures there are swallowed. When
 * the fetch yields no JSON, the task instead opens the URL from storyParams in an in-app browser
 * and logs that.
 */
package app.article2;

import android.os.AsyncTask;

import androidx.room.r_2;

import content.ContentPageOpenTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.galmebex.econdailyplus.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.SpecialEventParameters;
import analytics2.WebUrlType;

/**
 * The unchecked suppression covers the cast of storyParams.c to a list of story maps in
 * onPostExecute.
 */
@SuppressWarnings("unchecked")
public final class ArticleFetchTask extends AsyncTask<Void, Void, JSONObject> {
    /**
     * These JSON keys of the reply are reused as keys of the story map, so the map mirrors the
     * server field names. CHANNEL_NMAE is only ever stored with an empty value.
     */
    private static final String INFO = "info";
    private static final String ENTITY = "entity";
    private static final String ARTICLE_ID = "articleId";
    private static final String PUBLISH_TIME = "publishTime";
    private static final String POST_DATE = "postDate";
    private static final String PRESENT_DATE = "presentDate";
    private static final String REPORTER = "reporter";
    private static final String PROVIDER = "provider";
    private static final String CHANNEL_NMAE = "channelNmae";
    private static final String CATEGORY_NAME = "categoryName";
    private static final String SUB_CATEGORY_NAME = "subCategoryName";
    private static final String SUB_CATEGORY_ID = "subCategoryId";
    private static final String CATEGORY_ID = "categoryId";
    private static final String UPPER_CATEGORY_NAME = "upperCategoryName";
    private static final String UPPER_CATEGORY_ID = "upperCategoryId";
    private static final String BODY = "body";
    private static final String SUMMARY = "summary";
    private static final String HEADLINE = "headline";
    private static final String URL = "url";
    private static final String MEMBER_ONLY = "memberOnly";
    private static final String FREE_TIME_TYPE = "freeTimeType";
    private static final String TAG_LIST = "tagList";
    private static final String TAG_NAME = "tagName";
    private static final String WORDS = "words";

    /**
     * Appended verbatim to the request path in doInBackground, so it must be assigned before
     * execute.
     */
    public String articleId;
    /**
     * Caller-supplied context read in onPostExecute: a as the request type, b as the fallback URL,
     * c as the list that receives the story, d as optional override JSON, e as the content title,
     * e through j as event arguments, and k as the last argument of ContentPageOpenTask.
     */
    public r_2 storyParams;

    @Override
    public final JSONObject doInBackground(Void[] params) {
        // A fresh client is built per task with a 30-second connect timeout, and the read and
        // write timeouts stay at the OkHttp defaults.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        final OkHttpClient client = builder.build();
        final Request request = new Request.Builder()
                .url("https://articles.example/service/appsearch/1001/id/" + articleId)
                .build();
        Objects.toString(request.url());
        try {
            // Runs synchronously on the background thread through the Firebase Performance
            // wrapper. The HTTP status is not inspected, so whatever body arrives is parsed, and
            // any network or parse failure is caught below and yields null.
            final Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response.body() != null) {
                final String json = response.body().string();
                return new JSONObject(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null makes onPostExecute take the in-app browser fallback.
        return null;
    }

    @Override
    public final void onPostExecute(JSONObject result1) {
        super.onPostExecute(result1);
        // A non-null result only means valid JSON arrived; its shape is checked by the getString
        // calls below.
        if (result1 != null) {
            result1.toString();
            final int requestType = storyParams.a;
            // The story is appended to this caller-owned list, and the same list is handed to
            // ContentPageOpenTask.
            final ArrayList<HashMap<String, Object>> result = (ArrayList<HashMap<String, Object>>) storyParams.c;
            final String url = storyParams.b;
            final String contentTitle = (String) storyParams.e;
            final JSONObject data_zero = (JSONObject) storyParams.d;

            final JSONArray items;
            final HashMap<String, Object> story;
            try {
                // Only the first element of category.item is used, and an empty array or a missing
                // key throws JSONException and takes the abort path below.
                items = result1.getJSONObject("category").getJSONArray("item");
                story = new HashMap<>();
                // Each getString throws on an absent key, so articleId, publishTime, postDate,
                // presentDate, reporter, provider, categoryName, categoryId, url, memberOnly and
                // the entity body, summary and headline are all required.
                story.put(ARTICLE_ID, items.getJSONObject(0).getJSONObject(INFO).getString(ARTICLE_ID));
                story.put(PUBLISH_TIME, items.getJSONObject(0).getJSONObject(INFO).getString(PUBLISH_TIME));
                story.put(POST_DATE, items.getJSONObject(0).getJSONObject(INFO).getString(POST_DATE));
                story.put(PRESENT_DATE, items.getJSONObject(0).getJSONObject(INFO).getString(PRESENT_DATE));
                story.put(REPORTER, items.getJSONObject(0).getJSONObject(INFO).getString(REPORTER));
                story.put(PROVIDER, items.getJSONObject(0).getJSONObject(INFO).getString(PROVIDER));
                story.put(CHANNEL_NMAE, "");
                // categoryName holds the top category unless subCategoryName exists and overwrites
                // it. For info {categoryName A, subCategoryName B, categoryId 1, subCategoryId 2},
                // the map gets categoryName B, categoryId 2, upperCategoryName A and
                // upperCategoryId 1.
                story.put(CATEGORY_NAME, items.getJSONObject(0).getJSONObject(INFO).getString(CATEGORY_NAME));
                if (items.getJSONObject(0).getJSONObject(INFO).has(SUB_CATEGORY_NAME)) {
                    story.put(CATEGORY_NAME, items.getJSONObject(0).getJSONObject(INFO).getString(SUB_CATEGORY_NAME));
                }
                // Without subCategoryId the map has no categoryId entry at all, and the top-level
                // id is stored only as upperCategoryId.
                if (items.getJSONObject(0).getJSONObject(INFO).has(SUB_CATEGORY_ID)) {
                    story.put(CATEGORY_ID, items.getJSONObject(0).getJSONObject(INFO).getString(SUB_CATEGORY_ID));
                }
                story.put(UPPER_CATEGORY_NAME, items.getJSONObject(0).getJSONObject(INFO).getString(CATEGORY_NAME));
                story.put(UPPER_CATEGORY_ID, items.getJSONObject(0).getJSONObject(INFO).getString(CATEGORY_ID));
                story.put(BODY, items.getJSONObject(0).getJSONObject(ENTITY).getString(BODY));
                story.put(SUMMARY, items.getJSONObject(0).getJSONObject(ENTITY).getString(SUMMARY));
                story.put(HEADLINE, items.getJSONObject(0).getJSONObject(ENTITY).getString(HEADLINE));
                story.put(URL, items.getJSONObject(0).getJSONObject(INFO).getString(URL));
                // This put repeats the guarded one above and is skipped when subCategoryId is
                // absent.
                if (items.getJSONObject(0).getJSONObject(INFO).has(SUB_CATEGORY_ID)) {
                    story.put(CATEGORY_ID, items.getJSONObject(0).getJSONObject(INFO).getString(SUB_CATEGORY_ID));
                }
                story.put(MEMBER_ONLY, items.getJSONObject(0).getJSONObject(INFO).getString(MEMBER_ONLY));
                // freeTimeType is optional and defaults to 0, and it is the only value stored as
                // an int rather than a string.
                story.put(FREE_TIME_TYPE, items.getJSONObject(0).getJSONObject(INFO).has(FREE_TIME_TYPE) ? items.getJSONObject(0).getJSONObject(INFO).getInt(FREE_TIME_TYPE) : 0);
                if (items.getJSONObject(0).has(TAG_LIST)) {
                    // The tag array is stored as the JSONArray itself, not as a joined string.
                    story.put(TAG_LIST, items.getJSONObject(0).getJSONArray(TAG_LIST));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                // A malformed item ends here without adding a story or opening a page, and the
                // paywall flag is cleared as on the fetch-failure path.
                MainActivity.isPaywallShown = false;
                return;
            }
            try {
                // words is optional and read in its own try, so its absence leaves the story
                // intact instead of aborting it.
                items.getJSONObject(0).getJSONObject(INFO).getString(WORDS);
                story.put(WORDS, items.getJSONObject(0).getJSONObject(INFO).getString(WORDS));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The story joins the list exactly once, whatever happens in the analytics block
            // below.
            result.add(story);
            // Analytics failures are ignored so the article is still shown
            try {
                String headline = items.getJSONObject(0).getJSONObject(ENTITY).getString(HEADLINE);
                // channelCategoryId is subCategoryId/articleId, for example 2/123. subCategoryId
                // is required here, so an item without it throws; only the event is then skipped,
                // and the page still opens.
                String channelCategoryId = items.getJSONObject(0).getJSONObject(INFO).getString(SUB_CATEGORY_ID) + "/" + items.getJSONObject(0).getJSONObject(INFO).getString(ARTICLE_ID);
                // Slashes in presentDate become dashes for the event, so yyyy/MM/dd turns into
                // yyyy-MM-dd.
                String postDate = items.getJSONObject(0).getJSONObject(INFO).getString(PRESENT_DATE).replaceAll("/", "-");
                String reporter = items.getJSONObject(0).getJSONObject(INFO).getString(REPORTER);
                String memberOnly = items.getJSONObject(0).getJSONObject(INFO).getString(MEMBER_ONLY);

                // Values from data_zero override the id, reporter and date, and its id uses
                // categoryId rather than subCategoryId. Headline and memberOnly always come from
                // the fetched item.
                if (data_zero != null) {
                    channelCategoryId = data_zero.getJSONObject(INFO).getString("categoryId") + "/" + data_zero.getJSONObject(INFO).getString(ARTICLE_ID);
                    reporter = data_zero.getJSONObject(INFO).getString(REPORTER);
                    postDate = data_zero.getJSONObject(INFO).getString(PRESENT_DATE).replaceAll("/", "-");
                }
                //tag output
                String tagName = "";

                if (!items.getJSONObject(0).has(TAG_LIST)) {
                    tagName = "";
                } else {
                    JSONArray tag = items.getJSONObject(0).getJSONArray(TAG_LIST);
                    String symbol = ",";
                    if (tag.length() == 1) {
                        symbol = "";
                    }
                    // Joins tagName values with commas and no trailing separator, because the last
                    // element never gets one. Tags A, B, C give A,B,C, and a single tag gives A.
                    for (int l = 0; l < tag.length(); l++) {
                        if (l != tag.length() - 1) {
                            tagName += tag.getJSONObject(l).getString(TAG_NAME) + symbol;
                        } else {
                            tagName += tag.getJSONObject(l).getString(TAG_NAME);
                        }
                    }
                }

                // Tags passed in with the request replace the fetched ones
                if (data_zero != null) {
                    if (data_zero.has(TAG_LIST)) {
                        tagName = "";
                        JSONArray tag = data_zero.getJSONArray("tagList");
                        String symbol = ",";
                        if (tag.length() == 1) {
                            symbol = "";
                        }
                        for (int l = 0; l < tag.length(); l++) {
                            if (l != tag.length() - 1) {
                                tagName += tag.getJSONObject(l).getString(TAG_NAME) + symbol;
                            } else {
                                tagName += tag.getJSONObject(l).getString(TAG_NAME);
                            }
                        }
                    } else {
                        // A data_zero without tagList still clears the tags taken from the fetched
                        // item, so the event carries an empty tag string.
                        tagName = "";
                    }
                }



                // screenName defaults to story_event and specialEventParameters to null. Only
                // request types 3, 7, 9, 12, 13 and 15 change them, and since the checks test
                // distinct values, at most one applies.
                String screenName = "story_event";
                SpecialEventParameters specialEventParameters = null;
                if (requestType == 7) {
                    // For type 7, a URL lacking the story path checked here, or any extendLink
                    // URL, gets a fixed label and publisher without updating the shared page name.
                    // Other type-7 URLs set the page name first and then reuse it.
                    if (!url.contains("articles.example/money/story") || url.contains("extendLink/")) {
                        specialEventParameters = new SpecialEventParameters("list_延伸閱讀", null, null, null, null, null, "範例出版", null, null, null, null, null);
                    } else {
                        AppAnalytics.setPageName("list_編輯設定");
                        specialEventParameters = new SpecialEventParameters(AppAnalytics.getPageName(), null, null, null, null, null, null, null, null, null, null, null);
                    }
                }
                if (requestType == 12) {
                    // Types 12 and 15 update the shared page name and build parameters, but the
                    // check further down sends no click_story event for them.
                    AppAnalytics.setPageName("list_FAB");
                    specialEventParameters = new SpecialEventParameters(AppAnalytics.getPageName(), null, null, null, null, null, null, null, null, null, null, null);
                }
                if (requestType == 15) {
                    AppAnalytics.setPageName("list_chatbot");
                    specialEventParameters = new SpecialEventParameters(AppAnalytics.getPageName(), null, null, null, null, null, null, null, null, null, null, null);
                }
                if (requestType == 13) {
                    AppAnalytics.setPageName("list_歷史推播");
                    specialEventParameters = new SpecialEventParameters(AppAnalytics.getPageName(), null, null, null, null, null, null, null, null, null, null, null);
                    screenName = "push_event";
                }
                if (requestType == 3) {
                    // Type 3 uses a fixed label and leaves the shared page name unchanged.
                    specialEventParameters = new SpecialEventParameters("list_相關新聞", null, null, null, null, null, null, null, null, null, null, null);
                }
                if (requestType == 9) {
                    screenName = "author_event";
                    // Type 9 picks one of two labels by whether contentTitle contains the marker
                    // string, and it reports under author_event.
                    if (contentTitle.contains("最新")) {
                        specialEventParameters = new SpecialEventParameters("list_最新", null, null, null, null, null, null, null, null, null, null, null);
                    } else {
                        specialEventParameters = new SpecialEventParameters("list_最熱", null, null, null, null, null, null, null, null, null, null, null);
                    }
                }
                ArticleEventParameters articleEventParameters = new ArticleEventParameters(headline, channelCategoryId, postDate, reporter, tagName, memberOnly, null, null, null, null);
                // For types 12 and 15 no event is sent, and only the previous page is updated.
                if (requestType != 12 && requestType != 15) {
                    AppAnalytics.sendEvent(MainActivity.instance,
                            "click_story",
                            screenName,
                            (String) storyParams.e,
                            (String) storyParams.f,
                            (String) storyParams.g,
                            (String) storyParams.h,
                            (String) storyParams.i,
                            (String) storyParams.j,
                            specialEventParameters,
                            articleEventParameters,
                            null);
                }
                // Skipped together with the event if anything above throws.
                AppAnalytics.setPreviousPage(contentTitle);
            } catch (Exception e3) {
                e3.toString();
            }
            // Opens the page even when analytics failed. onPostExecute already runs on the main
            // thread, where runOnUiThread runs the task immediately.
            MainActivity.instance.runOnUiThread(new ContentPageOpenTask(
                    this.storyParams.a, 0, result, (String) this.storyParams.k));
        } else {
            final String url = storyParams.b;
            // On fetch failure the paywall flag is cleared and the URL from storyParams is opened
            // in an in-app browser. An empty URL means nothing is opened or logged.
            MainActivity.isPaywallShown = false;
            try {
                if (!url.equals("")) {
                    AppAnalytics.openInAppBrowser(MainActivity.instance, url, false);
                    // The event title is derived from the URL, because no article data is
                    // available on this path.
                    final String webTitle = AppAnalytics.getScreenName(new WebUrlType(url));

                    // This path always uses the same fixed page label as the type-7 story-path
                    // case, whatever the request type.
                    AppAnalytics.setPageName("list_編輯設定");
                    final SpecialEventParameters specialEventParameters = new SpecialEventParameters(AppAnalytics.getPageName(), null, null, null, null, null, null, null, null, null, null, null);
                    final ArticleEventParameters articleEventParameters = new ArticleEventParameters(webTitle, null, null, null, null, null, null, null, null, null);
                    AppAnalytics.sendEvent(MainActivity.instance, "click_story",  "story_event",
                            (String) storyParams.e,
                            (String) storyParams.f,
                            (String) storyParams.g,
                            (String) storyParams.h,
                            (String) storyParams.i,
                            (String) storyParams.j,
                            specialEventParameters,
                            articleEventParameters,
                            null);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                e4.toString();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // getClass is called only so that a missing storyParams throws NullPointerException before
        // any network work starts.
        storyParams.getClass();
    }
}
