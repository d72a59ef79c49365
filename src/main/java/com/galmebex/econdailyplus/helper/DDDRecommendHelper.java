/*
 * Caches smart-recommendation data in SharedPreferences and merges it into the home JSON list.
 * setFireBaseUserPseudoId stores the user id, and loadDDDRecomendData sends it with a Retrofit
 * request; it does nothing while that id is empty. On success the response body is turned back
 * into JSON with Gson and saved. addDDDRecommendData later parses that saved text, drops entries
 * whose article id matches one of the first five home items, shuffles the rest and inserts up to
 * three after the fifth item. Every preference access goes through INSTANCE's context, so
 * getInstance(context) must run before the instance methods or peekInstance are used.
 */
package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmebex.econdailyplus.result.DDDRecommendDataResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.Collections;

import recommend.ResponseCallback;
import recommend.RecommendListener;
import app.encoding.ApiCallHolderM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 智慧推薦模型 (DDD) 相關邏輯小幫手，使用於主頁資料處理
 */
public class DDDRecommendHelper {

    private static final String TAG = DDDRecommendHelper.class.getSimpleName();

    /**
     * Created lazily by getInstance. The instance methods read the context through this field
     * rather than through this, so it must be set before any of them run.
     */
    private static DDDRecommendHelper INSTANCE;

    // 儲存 DDD Recommend data sp
    private static final String DDD_RECOMMEND_SP = "DDDRecommendSP";
    // 儲存 DDD Recommend data json 字串
    private static final String DDD_RECOMMEND_JSON = "DDDRecommendJson";
    // 儲存 FireBase User Pseudo Id
    private static final String DDD_FIREBASE_USER_PSEUDO_ID = "DDDFireBaseUserPseudoId";

    /**
     * Holds the context from the first getInstance call; later calls with another context do not
     * replace it.
     */
    private Context mContext;
    /**
     * Reassigned on every read and write, so it keeps no state between calls.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Its call field receives each recommendation request as it is enqueued.
     */
    private ApiCallHolderM model = new ApiCallHolderM();

    private DDDRecommendHelper(Context context) {
        mContext = context;
    }

    /**
     * Returns the singleton without creating it, so the result is null until getInstance has run
     * once.
     */
    public static DDDRecommendHelper peekInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both passed the first check from each creating one.
     */
    public static DDDRecommendHelper getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DDDRecommendHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DDDRecommendHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The response listener uses this static entry point. The helper passed in must be non-null,
     * which holds when it comes from peekInstance after getInstance has run.
     */
    public static void saveDDDRecommendJson(DDDRecommendHelper dddRecommendHelper, String dddRecommendJson) {
        dddRecommendHelper.setDDDRecommendJson(dddRecommendJson);
    }

    /**
     * apply writes to disk in the background, but it updates the in-memory copy at once, so an
     * immediate getDDDRecommendJson already sees the new text.
     */
    private void setDDDRecommendJson(String dddRecommendJson) {
        sharedPreferences = INSTANCE.mContext.getSharedPreferences(DDD_RECOMMEND_SP, Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putString(DDD_RECOMMEND_JSON, dddRecommendJson)
                .apply();
    }

    /**
     * Falls back to the empty string when nothing was saved, and callers treat that as having no
     * data.
     */
    public String getDDDRecommendJson()
    {
        sharedPreferences = INSTANCE.mContext.getSharedPreferences(DDD_RECOMMEND_SP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(DDD_RECOMMEND_JSON, "");
    }

    /**
     * Any NullPointerException, such as one from a null INSTANCE, is printed and "" is returned,
     * which makes loadDDDRecomendData skip the request.
     */
    public String getFireBaseUserPseudoId() {
        try {
            sharedPreferences = INSTANCE.mContext.getSharedPreferences(DDD_RECOMMEND_SP, Context.MODE_PRIVATE);
            return sharedPreferences.getString(DDD_FIREBASE_USER_PSEUDO_ID, "");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return "";
    }

    /**
     * Stores the id that loadDDDRecomendData later sends. If INSTANCE is null, the exception is
     * printed and the value is not stored.
     */
    public void setFireBaseUserPseudoId(String myUserPseudoId) {
        try {
            sharedPreferences = INSTANCE.mContext.getSharedPreferences(DDD_RECOMMEND_SP, Context.MODE_PRIVATE);
            sharedPreferences
                    .edit()
                    .putString(DDD_FIREBASE_USER_PSEUDO_ID, myUserPseudoId)
                    .apply();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Fetches without a callback; the result is still saved on success.
     */
    public void loadDDDRecomendData() {
        loadDDDRecomendData(null);
    }

    /**
     * Recommendations are inserted starting at this index, so they follow items 0 to 4 of the home
     * list.
     */
    private static final int DDD_INSERT_NEWS_INDEX = 5;
    private static final int DDD_INSERT_NEWS_COUNT = 3;

    /**
     * 將先前取得暫存 dddRecommendJson 資料，解析亂數取三筆塞到 首頁 列表第五名之後
     * @param context Context
     * @param newsItems 首頁 list
     * @return 更新過的首頁 list
     */
    public static ArrayList<JSONObject> addDDDRecommendData(Context context, ArrayList<JSONObject> newsItems) {
        // itemList stays empty unless every step succeeds. The insert changes newsItems itself,
        // and itemList becomes a copy of it afterwards.
        ArrayList<JSONObject> itemList = new ArrayList<>();
        ArrayList<JSONObject> dddList = new ArrayList<>();

        String dddRecommendJson = getInstance(context).getDDDRecommendJson();

        // Both a missing value and the text "null" (what Gson writes for a null body) mean no
        // data. In that case the result is an empty list, not newsItems.
        if (dddRecommendJson.equals("") || dddRecommendJson.equals("null")) {
            return itemList;
        }

        try {
            JSONObject jsonObject = new JSONObject(dddRecommendJson);
            // optJSONArray gives null when "item" is missing. The resulting NullPointerException
            // from length() is caught below and leaves the result empty.
            JSONArray jsonArray = jsonObject.optJSONArray("item");

            for (int i = 0; i < jsonArray.length(); i++) {
                dddList.add(jsonArray.optJSONObject(i));
            }

            // 比對如果跟第一頁有一樣文章就過濾掉
            for (int i = 0; i < dddList.size(); i++) {

                int currArticleId = dddList.get(i).optJSONObject("info").optInt("articleId");

                // Only the first five home items are compared, which are exactly the items that
                // sit before DDD_INSERT_NEWS_INDEX.
                for (int j = 0; j < 5; j++) {

                    int firstPageArticleId = newsItems.get(j).optJSONObject("info").optInt("articleId");
                    if (currArticleId == firstPageArticleId) {
                        // Removing an entry shifts later entries left, so i-- makes the next pass
                        // check the entry that moved into slot i. For example, removing c from
                        // [a,b,c,d] puts d at index 2.
                        dddList.remove(dddList.get(i));
                        i--;
                        break;
                    }
                }
            }

            // 將 dddList 資料隨機打亂，再取 前面三筆
            ArrayList<JSONObject> tempList = new ArrayList<>();
            // The shuffle reorders only the local dddList, so which entries are picked is random
            // and nothing outside this method sees the new order.
            Collections.shuffle(dddList);
            // At most three recommendations are taken; fewer are inserted when fewer remain
            // after filtering.
            for (int i = 0; i < Math.min(DDD_INSERT_NEWS_COUNT, dddList.size()); i++) {
                JSONObject entity = dddList.get(i).optJSONObject("entity");
                String headline = entity.optString("headline");
                tempList.add(dddList.get(i));
            }

            // For example, ten home items plus three picks give a list of thirteen, with the picks
            // at indexes 5 to 7 and the old items 5 to 9 moved to 8 to 12.
            newsItems.addAll(DDD_INSERT_NEWS_INDEX, tempList);
            itemList.addAll(newsItems);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * Reports the fetch result to the caller: onSuccess gets the HTTP status code and onFailure
     * gets the listener's message.
     */
    public interface CallBack{
        void onSuccess(int responseCode);
        void onFailure(String errorMessage);
    }

    /**
     * Reads the saved user id, builds a listener that saves the response, and enqueues the
     * request. The response arrives later, so the saved JSON is not ready when this method
     * returns.
     */
    public void loadDDDRecomendData(CallBack callBack) {
        String userPseudoId = INSTANCE.getFireBaseUserPseudoId();

        if (userPseudoId.equals("")) {
            // 沒有 GA UserPseudoId 就不 call api
            return;
        }

        RecommendListener ddRecommendListener = new RecommendListener() {
            @Override
            public void onSuccess(Response<DDDRecommendDataResult> response) {

                // The body is saved whatever the status code is; the code is only passed on to the
                // callback.
                int responseCode = response.code();

                // 儲存回傳來的 model 物件，轉成 json data，
                DDDRecommendDataResult dataResult = response.body();
                // Gson writes the body back out as JSON text in the shape that
                // DDDRecommendDataResult parses. A null body is stored as "null".
                String recommendJson = new com.google.gson.Gson().toJson(dataResult);

                // 儲存 json 字串
                DDDRecommendHelper dddRecommendHelper = DDDRecommendHelper.peekInstance();
                // peekInstance is non-null here because this request was started from an existing
                // instance.
                DDDRecommendHelper.saveDDDRecommendJson(dddRecommendHelper, recommendJson);

                // The callback may be null, as it is for the no-argument overload.
                if (callBack != null) {
                    callBack.onSuccess(responseCode);
                }
            }

            @Override
            public void onFailure(String message) {
                if (callBack != null) {
                    callBack.onFailure(message);
                }
            }
        };

        // The domain becomes the Retrofit base URL, while the full address and the user id go to
        // getDDDRecommendDataCall.
        String urlDomain = ApiHelper.getUrlDomain("https://recommend.example/recommendation");
        ApiHelper.getUrlPath("https://recommend.example/recommendation");
        (model.call = new ApiHelper.Load().initRetrofit(urlDomain)
                .getDDDRecommendDataCall("https://recommend.example/recommendation",
                        userPseudoId)).enqueue(new ResponseCallback(2, ddRecommendListener));
    }

    /**
     * Collects category, article id, reporter and rule from "info" and the headline from "entity".
     * An info object without "rule" makes the method return at once.
     */
    public static void sendDDDGaFa(JSONObject entity, int from) {
        String rule = "";
        String cate, headline, nid, reporter;
        cate = headline = nid = reporter = "";

        if (entity.has("info")) {
            JSONObject info = entity.optJSONObject("info");
            if (!info.has("rule")) {
                return;
            }
            cate = info.optString("categoryName");
            nid = info.optString("articleId");
            reporter = info.optString("reporter");
            rule = info.optString("rule");
        }

        if (entity.has("entity")) {
            JSONObject entityItem = entity.optJSONObject("entity");
            headline = entityItem.optString("headline");
        }

        if (!cate.equals("") && !nid.equals("") && !headline.equals("") && !reporter.equals("") && !rule.equals("")) {
            // 目前沒有送出任何 GA 事件
        }
    }
}
