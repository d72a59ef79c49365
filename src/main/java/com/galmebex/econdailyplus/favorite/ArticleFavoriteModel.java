/*
 * Supplies favorite-article data in two ways: a local sample loader that alternates between two
 * fixed three-item lists and hands them to a callback, and four remote calls (count, list, add,
 * delete). Each remote call builds its own ApiHelper.Load, splits a fixed endpoint into domain and
 * path, attaches a cookie interceptor when a token is given, initializes Retrofit on the domain,
 * and returns the Observable from the matching Load method. The only shared state is isChange,
 * which loadFavoriteData flips on every call; the remote methods share no state.
 */
package com.galmebex.econdailyplus.favorite;

import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;

public class ArticleFavoriteModel {

    /**
     * Chooses which sample set loadFavoriteData builds; starting at false means the first call
     * returns the else-branch set, then the sets alternate.
     */
    private boolean isChange = false;

    private static final String TAG = ArticleFavoriteModel.class.getSimpleName();

    // 測試資料，每次呼叫交替回傳兩組
    public void loadFavoriteData(int page, CallBackTest callBackTest) {
        // A new list is built on every call and page is never read, so the result depends only on
        // isChange.
        ArrayList<ArticleFavoriteItemData> testArticles = new ArrayList<>();
        if (isChange) {
            ArticleFavoriteItemData t1 = new ArticleFavoriteItemData();
            t1.setCategory("期貨市場");
            t1.setTitle("8月28日 期交所日盤行情");
            t1.setTime("2020/08/28 13:46:23");
            t1.setMemberOnly(0);
            ArticleFavoriteItemData t2 = new ArticleFavoriteItemData();
            t2.setCategory("房市焦點");
            t2.setTitle("租屋者矮人一截 房仲：實價過少 民眾僅能憑感覺");
            t2.setTime("2020/08/28 13:50:22");
            t2.setMemberOnly(1);
            ArticleFavoriteItemData t3 = new ArticleFavoriteItemData();
            t3.setCategory("熱門亮點");
            t3.setTitle("千歲水上尬舞 牡丹鄉樂齡中心長輩好樂");
            t3.setTime("2020/08/24 20:18:09");
            t3.setMemberOnly(0);
            testArticles.add(t1);
            testArticles.add(t2);
            testArticles.add(t3);
        } else {
            ArticleFavoriteItemData t1 = new ArticleFavoriteItemData();
            t1.setCategory("國際焦點");
            t1.setTitle("檢驗新冠肺炎病毒 日本福岡縣運用性病檢測方式");
            t1.setTime("2020/08/12 16:36:23");
            t1.setMemberOnly(0);
            ArticleFavoriteItemData t2 = new ArticleFavoriteItemData();
            t2.setCategory("政經大事");
            t2.setTitle("花東鐵路花蓮知本雙軌過環評 須備動物路殺資料");
            t2.setTime("2020/08/12 16:36:22");
            t2.setMemberOnly(0);

            ArticleFavoriteItemData t3 = new ArticleFavoriteItemData();
            t3.setCategory("兩岸焦點");
            t3.setTitle("雷軍：小米設計完成高端手機生產線 將深度參與製造業");
            t3.setTime("2020/08/12 16:34:28");
            t3.setMemberOnly(1);

            testArticles.add(t1);
            testArticles.add(t2);
            testArticles.add(t3);
        }
        // The flip happens after the list is built, so calls one, two and three return the else,
        // if and else sets respectively.
        isChange = !isChange;
        // With a null callback the list is discarded, but the flag has already flipped, so the
        // next call still gets the other set.
        if (callBackTest != null) {
            callBackTest.onResult(testArticles);
        }
    }

    /**
     * Invoked synchronously inside loadFavoriteData, on the caller's thread, with the list that
     * call built.
     */
    public interface CallBackTest {
        void onResult(ArrayList<ArticleFavoriteItemData> articles);
    }

    /**
     * 查詢最愛文章數量
     */
    public Observable<Response<com.google.gson.JsonElement>> getFavoriteNewCountObe(String token) {
        // Each request configures a Load of its own, so an interceptor set here is tied only to
        // this call's Load.
        ApiHelper.Load load = new ApiHelper.Load();
        // Domain and path come from the same endpoint string; the domain becomes the Retrofit base
        // and the path is passed to the request method.
        String domain = ApiHelper.getUrlDomain("https://api.example/api/v1/collect/article/count");
        String subUrl = ApiHelper.getUrlPath("https://api.example/api/v1/collect/article/count");
        // A null or empty token leaves the Load without a cookie interceptor.
        if (token != null && !token.equals("")) {
            AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
            addCookiesInterceptor.setCookieString(token);
            load.setInterceptor(addCookiesInterceptor);
        }
        // Runs only after any interceptor has been set, so the setup sees the final interceptor
        // choice.
        load.initRxRetrofit(domain);
        return load.getFavoriteNewCountObe(subUrl);
    }

    /**
     * 查詢最愛文章列表
     */
    public Observable<Response<List<ArticleFavoriteNewResponse>>> getArticleFavoriteNewResponseObe(int rows, int page, String token) {
        ApiHelper.Load load = new ApiHelper.Load();
        String domain = ApiHelper.getUrlDomain("https://api.example/api/v1/collect/article/list");
        String subUrl = ApiHelper.getUrlPath("https://api.example/api/v1/collect/article/list");
        if (token != null && !token.equals("")) {
            AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
            addCookiesInterceptor.setCookieString(token);
            load.setInterceptor(addCookiesInterceptor);
        }
        load.initRxRetrofit(domain);
        // rows and page go to the request unchanged, with no range checks here.
        return load.getArticleFavoriteNewResponseObe(subUrl, rows, page);
    }

    /**
     * 新增(加入)指定文章到最愛
     */
    public Observable<Response<com.google.gson.JsonElement>> insertFavoriteNewsObe(String url, String title, String token) {
        ApiHelper.Load load = new ApiHelper.Load();
        String domain = ApiHelper.getUrlDomain("https://api.example/api/v1/collect/article/add");
        String subUrl = ApiHelper.getUrlPath("https://api.example/api/v1/collect/article/add");

        if (token != null && !token.equals("")) {
            AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
            addCookiesInterceptor.setCookieString(token);
            load.setInterceptor(addCookiesInterceptor);
        }
        load.initRxRetrofit(domain);
        // The article url and title are forwarded as given, with no validation.
        return load.insertFavoriteNewsObe(subUrl, url, title);
    }

    /**
     * 刪除(取消)最愛文章
     */
    public Observable<Response<com.google.gson.JsonElement>> deleteFavoriteNewsObe(String url, String token) {
        ApiHelper.Load load = new ApiHelper.Load();
        String domain = ApiHelper.getUrlDomain("https://api.example/api/v1/collect/article/del");
        String subUrl = ApiHelper.getUrlPath("https://api.example/api/v1/collect/article/del");
        if (token != null && !token.equals("")) {
            AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
            addCookiesInterceptor.setCookieString(token);
            load.setInterceptor(addCookiesInterceptor);
        }
        load.initRxRetrofit(domain);
        // Only the article url identifies the favorite to remove; no title is sent.
        return load.deleteFavoriteNewsObe(subUrl, url);
    }
}
