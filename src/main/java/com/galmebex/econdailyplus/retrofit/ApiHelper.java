/*
 * Builds Retrofit clients for the app's JSON and media endpoints and hands out calls that are
 * ready to run. A caller creates an ApiHelper.Load and may set a timeout, extra interceptors or
 * its own OkHttpClient. It then calls initRetrofit for the Call-returning endpoints, or
 * initRxRetrofit for the Observable-returning favorite and notification endpoints, and only after
 * that asks for a call, because every getter reads the retrofit field the init methods fill.
 * Relative endpoint paths resolve against the base domain given to init, and @Url methods take the
 * address from their argument. loadSimpleDataJson runs this chain synchronously for one URL and
 * returns the body as JSON text through a static field, and HeaderInterceptor is a separate
 * interceptor a caller can hand to setInterceptor.
 */
package com.galmebex.econdailyplus.retrofit;

import com.facebook.FacebookSdk;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.galmebex.econdailyplus.api.model.CountdownTimerResult;
import com.galmebex.econdailyplus.api.model.IndexSpecial;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteApiService;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.notification.data.NotificationResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSetResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSettingResponse;
import com.galmebex.econdailyplus.notification.retrofit.NotificationApiService;
import com.galmebex.econdailyplus.result.ArticleDataResult;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.CollectPointResult;
import com.galmebex.econdailyplus.result.ConfigDataResult;
import com.galmebex.econdailyplus.result.DDDRecommendDataResult;
import com.galmebex.econdailyplus.result.EdnAppAnnounceDataResult;
import com.galmebex.econdailyplus.result.HomeDataResult;
import com.galmebex.econdailyplus.result.MemberNewSvActResult;
import com.galmebex.econdailyplus.result.MemberServiceActiveResult;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.result.MoreAppDataResult;
import com.galmebex.econdailyplus.result.MorningMusicResult;
import com.galmebex.econdailyplus.result.SelbeLorResult;
import com.galmebex.econdailyplus.result.NewHomeDataResult;
import com.galmebex.econdailyplus.result.OnlyPushDataResult;
import com.galmebex.econdailyplus.result.QuickMessageDataResult;
import com.galmebex.econdailyplus.result.RecommendDataResult;
import com.galmebex.econdailyplus.result.RelatedDataResult;
import com.galmebex.econdailyplus.result.SalesRecordDataResult;
import com.galmebex.econdailyplus.result.SchoolDataResult;
import com.galmebex.econdailyplus.result.SearchDataResult;
import com.galmebex.econdailyplus.result.SpecialMarketingResult;
import com.galmebex.econdailyplus.result.VelneZoDataResult;
import com.galmebex.econdailyplus.result.SolnoTecContentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class ApiHelper {

    private final static String TAG = "ApiHelper";
    public static String TTS_APP_ID = "YOUR_TTS_APP_ID";
    /**
     * Holds the latest outcome of loadSimpleDataJson, either the serialized body or an "error: "
     * text; being static, one value is shared by every caller.
     */
    private static String result = "";

    /**
     * Overwrites the shared result, and both callbacks in loadSimpleDataJson write through it.
     */
    public static void setResult(String pResult) {
        result = pResult;
    }

    public static String getUrlDomain(String url) {
        return url.substring(0, url.lastIndexOf("/") + 1);
    }


    public static String getUrlPath(String url) {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Splits url at its last '/', builds a fresh Load with default settings on the domain part,
     * and fetches the remainder as the single {index} segment, blocking until the server answers
     * or the call fails. Because no custom interceptors are set, the client carries the 7-second
     * timeouts but, by initRetrofit's branches, neither the Cookie nor the Authorization
     * interceptor.
     */
    public static String loadSimpleDataJson(String url) {
        String domain = getUrlDomain(url);
        String path = getUrlPath(url);
        // initRetrofit sits outside the try, so a domain that Retrofit refuses as a base URL
        // throws to the caller instead of producing an "error: " result.
        Call<JsonElement> simpleCall = new ApiHelper.Load().initRetrofit(domain).getSimpleCall(path);
        // Run on the calling thread, so the result is set before it is returned.
        Callback<JsonElement> callback = new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {

                        Gson gson = new Gson();
                        // body() is null for a non-2xx reply, and Gson writes null as the text
                        // "null", so callers can receive that instead of a JSON object.
                        setResult(gson.toJson(response.body()));
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Stores the exception's toString, so callers can tell failure apart from
                        // a body by the "error: " prefix.
                        setResult("error: " + t.toString());
                    }
                };
        try {
            // execute blocks the current thread, so this method cannot run on Android's main
            // thread. An exception thrown by execute or by onResponse itself is routed to
            // onFailure.
            callback.onResponse(simpleCall, simpleCall.execute());
        } catch (Exception e) {
            callback.onFailure(simpleCall, e);
        }
        return result;
    }

    /**
     * Builder-style wrapper whose setters return this, so configuration chains straight into an
     * init call, and the init call must come before any getter.
     */
    public static class Load {
        /**
         * Assigned only by initRetrofit or initRxRetrofit. It is null until then, so a getter
         * called first throws NullPointerException.
         */
        Retrofit retrofit;
        /**
         * Client reused by initRetrofit. It is either supplied through the constructor or built
         * and cached on the first initRetrofit, after which later timeout or interceptor changes
         * have no effect there. initRxRetrofit ignores it.
         */
        private OkHttpClient mClient;
        //add interceptor
        private ArrayList<Interceptor> interceptors;
        //timeout
        private int timeoutSecond = 7;


        /**
         * Sets the seconds used for connect, write and read timeouts, 7 by default. It is read
         * only when an init method builds a new client, so it must be set before init and does not
         * touch a client passed to the constructor.
         */
        public Load setTimeOut(int timeOutSecond) {
            this.timeoutSecond = timeOutSecond;
            return this;
        }

        /**
         * Supplies a ready client that initRetrofit then uses as is, without the timeout, the
         * custom interceptors or the cookie and Authorization interceptor.
         */
        public Load(OkHttpClient pClient) {
            this.mClient = pClient;
        }

        public Load() {

        }

        /**
         * Builds a Retrofit instance that has only the lenient Gson converter for baseDomain,
         * which must be an absolute URL ending in '/', stores it in retrofit and returns this for
         * chaining.
         */
        @SuppressWarnings({"Convert2Lambda", "AnonymousHasLambdaAlternative"})
        public Load initRetrofit(String baseDomain) {
            OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

            // Application interceptor that puts the session cookie and a basic Authorization value
            // on each request. header() replaces any Authorization already present, such as one
            // given through an @Header parameter, while addHeader() appends the Cookie.
            mBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    okhttp3.Response response = null;

                    try {
                        // A Cookie header is added only when the value from MemberSession.getCookies is non-null and
                        // non-empty. Otherwise only the Authorization header is set.
                        if (MemberSession.getCookies(FacebookSdk.getApplicationContext()) != null && !MemberSession.getCookies(FacebookSdk.getApplicationContext()).equals("")) {
                            MemberSession.getCookies(FacebookSdk.getApplicationContext());
                            Request original = request.newBuilder()
                                    .addHeader("Cookie", MemberSession.getCookies(FacebookSdk.getApplicationContext()))
                                    .header("Authorization", Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD"))
                                    .build();
                            response = chain.proceed(original);
                        } else {
                            Request original = request.newBuilder()
                                    .header("Authorization", Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD"))
                                    .build();
                            response = chain.proceed(original);
                        }
                    } catch (Exception ex) {
                        // When anything in the try fails, including the proceed call itself, the
                        // request is sent once more with only the Authorization header. An
                        // IOException from this second attempt propagates to whoever runs the
                        // call.
                        ex.printStackTrace();
                        Request original = request.newBuilder()
                                .header("Authorization", Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD"))
                                .build();
                        response = chain.proceed(original);
                    }
                    return response;
                }
            });

            // A client from the constructor or from an earlier initRetrofit skips this block, and
            // mBuilder with its interceptor is then dropped.
            if (mClient == null) {
                // Only this branch builds from mBuilder, so the cookie and Authorization
                // interceptor is installed only when setInterceptor left at least one interceptor.
                // The timeout calls return mBuilder itself, so builder and mBuilder are one object
                // and the custom interceptors run after the cookie one.
                if (interceptors != null && interceptors.size() != 0) {
                    OkHttpClient.Builder builder = mBuilder
                            .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSecond, TimeUnit.SECONDS)
                            .readTimeout(timeoutSecond, TimeUnit.SECONDS);

                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                    mClient = mBuilder.build();
                } else {
                    // Comes from a fresh builder, so this client has the timeouts but none of the
                    // interceptors above.
                    mClient = new OkHttpClient.Builder()
                            .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSecond, TimeUnit.SECONDS)
                            .readTimeout(timeoutSecond, TimeUnit.SECONDS)
                            .build();
                }
            }


            GsonBuilder gsonConfig = new GsonBuilder();
            // Lenient mode lets the converter accept JSON that strict Gson would reject, such as
            // unquoted names or single-quoted strings.
            gsonConfig.setLenient();
            Gson gson = gsonConfig.create();

            // No call adapter is added. Interfaces used with this instance may only return Call,
            // and the Observable methods below need the instance built by initRxRetrofit.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseDomain)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            return this;
        }

        /**
         * Builds a Retrofit instance that adds the RxJava2 call adapter, which the Observable
         * methods below depend on. It always makes a new client from the timeout and the custom
         * interceptors and ignores any constructor client. It adds no cookie or Authorization
         * interceptor, so requests carry those headers only through method parameters or
         * interceptors given to setInterceptor.
         */
        @SuppressWarnings("unused")
        public Load initRxRetrofit(String baseDomain) {
            // This local shadows the field, so the client built here is neither cached nor reused
            // by a later initRetrofit.
            OkHttpClient mClient;
            if (interceptors != null && interceptors.size() != 0) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .readTimeout(timeoutSecond, TimeUnit.SECONDS);
                // Custom interceptors run in the order they were passed to setInterceptor.
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
                mClient = builder.build();
            } else {
                mClient = new OkHttpClient.Builder()
                        .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .readTimeout(timeoutSecond, TimeUnit.SECONDS)
                        .build();
            }

            GsonBuilder gsonConfig = new GsonBuilder();
            gsonConfig.setLenient();
            Gson gson = gsonConfig.create();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseDomain)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            return this;
        }

        /**
         * Returns an ApiService proxy over the current retrofit, for endpoints that have no
         * wrapper below.
         */
        public ApiService getService() {
            return retrofit.create(ApiService.class);
        }

        /**
         * Each wrapper creates a fresh ApiService proxy and returns a Call that has not run yet;
         * the caller starts it with execute or enqueue. An {index} argument becomes one path
         * segment under the base domain.
         */
        public Call<MoreAppDataResult> getMoreAppDataCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMoreAppDataResult(index);
        }

        public Call<List<MenuDataResult>> getMenuDataCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMenuDataResult(index);
        }

        public Call<HomeDataResult> getHomeDataCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getHomeDataResult(index);
        }

        /**
         * An absolute url replaces the base domain entirely, while a relative one resolves against
         * it.
         */
        public Call<NewHomeDataResult> getNewHomeDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getNewHomeDataResult(url);
        }

        public Call<OnlyPushDataResult> getOnlyPushDataCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getOnlyPushResult(index);
        }

        public Call<ChannelsDataResult> getChannelsDataCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getChannelsDataResult(index);
        }

        public Call<QuickMessageDataResult> getQuickMessageDataCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getQuickMessageResult(index);
        }

        public Call<ConfigDataResult> getConfigDataResultCall(String index) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getConfigDataResult(index);
        }

        public Call<IndexSpecial> getIndexSpecialDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getIndexSpecialDataResult(url);
        }

        public Call<CountdownTimerResult> getCountdownTimerDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getCountdownTimerResult(url);
        }

        /**
         * Fills the {categoryId}/{articleId}.json template, e.g. "12" and "345" request base +
         * "12/345.json".
         */
        public Call<ArticleDataResult> getArticleDataCall(String categoryId, String articleId) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getArticleDataResult(categoryId, articleId);
        }

        /**
         * Wraps appContent as a UTF-8 JSON request body and POSTs it to url.
         */
        public Call<ArticleDataResult> getAppIndexingPostDataCall(String appContent, String url) {
            ApiService service = retrofit.create(ApiService.class);
            RequestBody appIndexContent =
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            appContent
                    );
            return service.getAppIndexingPostData(appIndexContent, url);
        }

        public Call<List<RelatedDataResult>> getRelatedDataCall(String categoryId, String articleId) {
            ApiService service = retrofit.create(ApiService.class);
            return service.gerRelatedDataResult(categoryId, articleId);
        }


        /**
         * count fills the {input} segment and page the {page} segment, e.g. ("abc", "2") requests
         * base + "abc/2".
         */
        public Call<SearchDataResult> getSearchDataCall
                (String count, String page) {
            ApiService service = retrofit.create(ApiService.class);
            return service.gerSearchDataResult(count, page);
        }


        /**
         * postId becomes the path, postView the deviceId query and count the num query, e.g. ("p",
         * "d", 5) requests base + "p?deviceId=d&num=5".
         */
        public Call<List<RecommendDataResult>> getRecommendDataResultCall
                (String postId, String postView, int count) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getRecommendDataResult(postId, postView, count);
        }

        /**
         * POSTs postId as the form field ga_id to url.
         */
        public Call<DDDRecommendDataResult> getDDDRecommendDataCall
                (String url, String postId) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getDDDRecommendDataResult(url, postId);
        }

        /**
         * GETs path with app_id, category_id and news_id queries. The ResponseBody is left
         * unconverted for the caller, who must close it.
         */
        public Call<ResponseBody> downloadTTsMp3FileCall
                (String path, String appId, String categoryId, String newsId) {
            ApiService service = retrofit.create(ApiService.class);
            return service.downloadTTsMp3FileResult(path, appId, categoryId, newsId);
        }

        /**
         * Derives a basic Authorization value from fixed credentials and sends it as a header
         * parameter. On a client built with the cookie interceptor, that interceptor sets the same
         * header again and replaces it.
         */
        public Call<SchoolDataResult> getSchoolDataCall
                (String url) {
            ApiService service = retrofit.create(ApiService.class);
            String userName = "YOUR_USERNAME";
            String password = "YOUR_PASSWORD";
            String authToken = Credentials.basic(userName, password);
            return service.getSchoolDataResult(url, authToken);
        }

        /**
         * Unlike its siblings, this takes auth from the caller and sends it as the Authorization
         * header, with account and product as queries.
         */
        public Call<SalesRecordDataResult> getSalesRecordDataCall
                (String url, String auth, String account, String product
                ) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getSalesRecordDataResult
                    (url, auth, account, product);
        }

        public Call<VipAuthorityResult> getVipAuthorityCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            String userName = "YOUR_USERNAME";
            String password = "YOUR_PASSWORD";
            String authToken = Credentials.basic(userName, password);
            return service.getVipAuthorityResult(url, authToken);
        }

        /**
         * Uses the same fixed basic credentials and adds the query device=2.
         */
        public Call<ServerIABDataResult> getServerIABDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            String userName = "YOUR_USERNAME";
            String password = "YOUR_PASSWORD";
            String authToken = Credentials.basic(userName, password);
            return service.getServerIABDataResult(url, authToken, 2);
        }

        /**
         * url is the last parameter but fills the path. site, account and checksum become queries
         * and auth is sent as um2.
         */
        public Call<MemberServiceActiveResult> getMemberServiceActiveDataCall(
                String site, String account, String auth, String checksum, String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMemberServiceActiveResult(url, site, account, auth, checksum);
        }

        /**
         * Sends a form POST to url in which account travels as the field type and pw as event,
         * alongside site and redirect.
         */
        public Call<MemberNewSvActResult> getMemberNewServiceActiveDataCall(
                String url, String site, String account, String pw, String redirect) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMemberNewServiceActiveResult(url, site, account, pw, redirect);
        }

        /**
         * This overload, taking only url, issues a POST to it with no fields.
         */
        public Call<MemberServiceActiveResult> getMemberServiceActiveDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMemberServiceActiveResult(url);
        }

        public Call<SpecialMarketingResult> getSpecialMarketingDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getSpecialMarketingResult(url);
        }

        public Call<CollectPointResult> getCollectPointDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getCollectPointResult(url);
        }

        /**
         * The fetch used by loadSimpleDataJson: path fills {index} and the body is kept as an
         * untyped JsonElement.
         */
        public Call<JsonElement> getSimpleCall(String path) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getSimpleDataResult(path);
        }

        public Call<JsonElement> getTestCookieDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getTestCookieDataResult(url);
        }

        public Call<MorningMusicResult> getMorningMusicDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMorningMusicResult(url);
        }

        public Call<List<SelbeLorResult>> getSelbeLorDataCall(String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getSelbeLorResult(url);
        }

        public Call<EdnAppAnnounceDataResult> getEdnAppAnnounceDataResultCall(String url3) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getEdnAppAnnounceDataResult(url3);
        }

        public Call<SolnoTecContentResult> getSolnoTecContentDataCall(String url3) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getSolnoTecContentResult(url3);
        }

        public Call<JsonElement> getDfpCheckCall(String url3) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getDfpCheckResult(url3);
        }

        /**
         * A variant without site. url fills the path, and auth is sent as um2 as in the
         * five-argument overload.
         */
        public Call<MemberServiceActiveResult> getMemberServiceActiveDataCall(
                String account, String auth, String checksum, String url) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getMemberServiceActiveResult(url, account, auth, checksum);
        }


        /**
         * Response-wrapped Observables emit every HTTP reply, error statuses included, as an item,
         * and only transport failures reach onError. Nothing is sent until the Observable is
         * subscribed.
         */
        public Observable<Response<JsonElement>> insertFavoriteNewsObe(
                String token, String account, String newsId) {
            ArticleFavoriteApiService service =
                    retrofit.create(ArticleFavoriteApiService.class);

            return service.insertFavoriteNews(token, account, newsId);

        }

        public Observable<Response<JsonElement>> deleteFavoriteNewsObe(
                String token, String newsId) {
            ArticleFavoriteApiService service =
                    retrofit.create(ArticleFavoriteApiService.class);

            return service.deleteFavoriteNews(token, newsId);

        }

        public Observable<Response<List<ArticleFavoriteNewResponse>>> getArticleFavoriteNewResponseObe(
                String token, int page, int size) {
            ArticleFavoriteApiService service =
                    retrofit.create(ArticleFavoriteApiService.class);

            return service.getArticleFavoriteNewResponse(token, page, size);

        }

        public Observable<Response<JsonElement>> getFavoriteNewCountObe(
                String token) {
            ArticleFavoriteApiService service =
                    retrofit.create(ArticleFavoriteApiService.class);

            return service.getFavoriteNewCount(token);

        }

        public Observable<Response<NotificationSettingResponse>> getNotifySettingResponseObe(
                String token) {
            NotificationApiService service =
                    retrofit.create(NotificationApiService.class);

            return service.getNotificationSettingResponse(token);

        }

        /**
         * notificationType is sent as one multipart form part holding Arrays.toString text, e.g.
         * {1, 3} gives "[1, 3]" and a null array gives "null".
         */
        public Observable<Response<NotificationSetResponse>> getNotifySetResponseObe(
                String token, int[] notificationType) {
            NotificationApiService service =
                    retrofit.create(NotificationApiService.class);

            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("notificationType", Arrays.toString(notificationType))
                    .build();

            return service.getNotificationSetResponse(token, body);
        }

        /**
         * Passes the fixed value "app" as the second argument of the list request.
         */
        public Observable<Response<NotificationResponse>> getNotifyListResponseObe(
                String token) {
            NotificationApiService service =
                    retrofit.create(NotificationApiService.class);

            return service.getNotificationListResponse(token, "app");

        }

        //set interceptors
        public Load setInterceptor(Interceptor... interceptor) {
            // Replaces any earlier list rather than appending to it. Null entries are dropped, so
            // passing only nulls leaves an empty list that the init methods treat like no
            // interceptors. The list takes effect only at the next init that builds a client.
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            } else {
                interceptors.clear();
            }
            for (Interceptor i : interceptor) {
                if (null != i) {
                    interceptors.add(i);
                }
            }
            return this;
        }

        /**
         * Returns the raw ResponseBody without conversion; path is a single encoded segment under
         * the base domain.
         */
        public Call<ResponseBody> sendDocComPV(String path) {
            ApiService service = retrofit.create(ApiService.class);
            return service.sendDocComPV(path);
        }

        /**
         * POSTs to url with all data in the query string: mId, actionDate as syncDate, actions as
         * tags and appTarget as from.
         */
        public Call<VelneZoDataResult> getVelneZoDataCall(
                String url, String mId, String actionDate, String actions, String appTarget) {
            ApiService service = retrofit.create(ApiService.class);
            return service.getVelneZoDataResult(url, mId, actionDate, actions, appTarget);
        }

        public interface ApiService {

            //首頁選單
            @GET("{index}")
            Call<List<MenuDataResult>> getMenuDataResult(
                    @Path("index") String index
            );

            /**
             * Uses the same single-segment {index} pattern as the menu request.
             */
            @GET("{index}")
            Call<MoreAppDataResult> getMoreAppDataResult(
                    @Path("index") String index
            );

            //首頁輪播
            @GET("{index}")
            Call<HomeDataResult> getHomeDataResult(
                    @Path("index") String index
            );

            //首頁新輪播
            @GET
            Call<NewHomeDataResult> getNewHomeDataResult(
                    @Url String url
            );

            //首頁新特區
            @GET
            Call<IndexSpecial> getIndexSpecialDataResult(
                    @Url String url
            );

            @GET("{index}")
            Call<OnlyPushDataResult> getOnlyPushResult(
                    @Path("index") String index
            );

            //頻道
            @GET("{index}")
            Call<ChannelsDataResult> getChannelsDataResult(
                    @Path("index") String index
            );

            //快訊
            @GET("{index}")
            Call<QuickMessageDataResult> getQuickMessageResult(
                    @Path("index") String index
            );

            @GET("{index}")
            Call<ConfigDataResult> getConfigDataResult(
                    @Path("index") String index
            );

            //倒數巨幅廣告
            @GET
            Call<CountdownTimerResult> getCountdownTimerResult(
                    @Url String url
            );


            //內文
            @GET("{categoryId}/{articleId}.json")
            Call<ArticleDataResult> getArticleDataResult(
                    @Path("categoryId") String categoryId,
                    @Path("articleId") String articleId
            );

            //內文
            @Headers("Content-Type: application/json")
            @POST
            Call<ArticleDataResult> getAppIndexingPostData(
                    @Body RequestBody data,
                    @Url String url
            );

            //相關新聞
            @GET("{cid}/{aid}")
            Call<List<RelatedDataResult>> gerRelatedDataResult(
                    @Path("cid") String cid,
                    @Path("aid") String aid
            );

            //搜尋
            @GET("{input}/{page}")
            Call<SearchDataResult> gerSearchDataResult(
                    @Path("input") String cid,
                    @Path("page") String page
            );


            //推薦新聞
            @GET("{index}")
            Call<List<RecommendDataResult>> getRecommendDataResult(
                    @Path("index") String index,
                    @Query("deviceId") String deviceId,
                    @Query("num") int num
            );

            @FormUrlEncoded
            @POST
            Call<DDDRecommendDataResult> getDDDRecommendDataResult(
                    @Url String url,
                    @Field("ga_id") String ga_id
            );

            //下載語音檔案
            @GET("{path}")
            Call<ResponseBody> downloadTTsMp3FileResult(
                    @Path("path") String path,
                    @Query("app_id") String app_id,
                    @Query("category_id") String category_id,
                    @Query("news_id") String news_id
            );

            //下載轉址後的語音檔案
            @GET("{path}")
            Call<ResponseBody> downloadTTsMp3FileResult(@Path(value = "path", encoded = true) String path);

            /**
             * Authorization comes per call, and an interceptor that uses header() replaces it.
             */
            @GET
            Call<SchoolDataResult> getSchoolDataResult(
                    @Url String url,
                    @Header("Authorization") String auth
            );


            /**
             * This POST carries all its data as query parameters and declares no body.
             */
            @POST
            Call<VelneZoDataResult> getVelneZoDataResult(
                    @Url String url,
                    @Query("mId") String mId,
                    @Query("syncDate") String syncDate,
                    @Query("tags") String tags,
                    @Query("from") String from
            );

            @GET
            Call<SalesRecordDataResult> getSalesRecordDataResult(
                    @Url String url,
                    @Header("Authorization") String auth,
                    @Query("account") String account,
                    @Query("product") String product
            );
            @GET
            Call<VipAuthorityResult> getVipAuthorityResult(
                    @Url String url,
                    @Header("Authorization") String auth
            );

            /**
             * device is an int query parameter, written as its decimal text.
             */
            @GET
            Call<ServerIABDataResult> getServerIABDataResult(
                    @Url String url,
                    @Header("Authorization") String auth,
                    @Query("device")int device
            );

            @FormUrlEncoded
            @POST
            Call<MemberNewSvActResult> getMemberNewServiceActiveResult(
                    @Url String url,
                    @Field("site") String site,
                    @Field("type") String account,
                    @Field("event") String pw,
                    @Field("redirect") String redirect
            );

            /**
             * Three methods share this name: two GETs that differ only by the site query, and one
             * POST that takes a full url.
             */
            @GET("{path}")
            Call<MemberServiceActiveResult> getMemberServiceActiveResult(
                    @Path("path") String path,
                    @Query("site") String site,
                    @Query("account") String account,
                    @Query("um2") String auth,
                    @Query("checksum") String checksum
            );
            @GET("{path}")
            Call<MemberServiceActiveResult> getMemberServiceActiveResult(
                    @Path("path") String path,
                    @Query("account") String account,
                    @Query("um2") String auth,
                    @Query("checksum") String checksum
            );

            @POST
            Call<MemberServiceActiveResult> getMemberServiceActiveResult(
                    @Url String url
            );
            @GET("{input}")
            Call<CollectPointResult> getCollectPointResult(
                    @Path("input") String pointApi
            );

            @GET("{index}")
            Call<JsonElement> getSimpleDataResult(
                    @Path("index") String index
            );

            @GET
            Call<SpecialMarketingResult> getSpecialMarketingResult(
                    @Url String url
            );

            @POST
            Call<JsonElement> getTestCookieDataResult(
                    @Url String url
            );

            @GET
            Call<MorningMusicResult> getMorningMusicResult(
                    @Url String url
            );

            @GET
            Call<List<SelbeLorResult>> getSelbeLorResult(
                    @Url String url
            );

            @GET("{index}")
            Call<EdnAppAnnounceDataResult> getEdnAppAnnounceDataResult(
                    @Path("index") String index
            );

            /**
             * Appends the .json suffix after projectID, e.g. "p1" requests base + "p1.json".
             */
            @GET("{projectID}.json")
            Call<SolnoTecContentResult> getSolnoTecContentResult(
                    @Path("projectID") String projectID
            );

            @GET("{index}")
            Call<JsonElement> getDfpCheckResult(
                    @Path("index") String index
            );


            /**
             * The response is returned as raw bytes, and the caller owns closing it.
             */
            @GET("{path}")
            Call<ResponseBody> sendDocComPV(@Path("path") String path);
        }
    }

    // adds JSON content type and basic auth headers
    public class HeaderInterceptor implements Interceptor {
        /**
         * HeaderInterceptor is an inner, non-static class, so an instance needs an enclosing
         * ApiHelper, as in new ApiHelper().new HeaderInterceptor().
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {

            // addHeader appends instead of replacing, so any content-type or Authorization the
            // request already carries stays next to these values.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("content-type", "application/json")
                    .addHeader("Authorization", Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD"))
                    .build();

            return chain.proceed(request);
        }
    }
}
