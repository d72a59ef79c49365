/*
 * Wraps the member API's form-encoded POST endpoints as a Retrofit interface with Gson bodies and
 * RxJava 2 observables. Callers split a full endpoint URL with getUrlDomain and getUrlPath, and
 * may supply a client through setHttpClient. They then call initRetrofit with the domain as base
 * URL and call a getter with the path. Each getter yields the whole Response, so headers such as
 * Set-Cookie stay readable.
 */
package com.galmebex.tools.snslogin.retrofit;

import com.galmebex.tools.snslogin.retrofit.data.FBLoginResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberChkEmailResultData;
import com.galmebex.tools.snslogin.retrofit.data.MemberRegBindResultData;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The member API's Retrofit calls (form posts), each an Observable of the whole reply. */
public class ApiManager {

    interface MemberApi {
        @FormUrlEncoded
        @POST
        Observable<Response<FBLoginResultData>> fbLogin(@Url String url, @Field("access_token") String accessToken, @Field("site") String site);

        @FormUrlEncoded
        @POST
        Observable<Response<MemberRegBindResultData>> memberRegBind(@Url String url, @Field("site") String site, @Field("source") String source,
                                                                    @Field("openid") String openId);

        @FormUrlEncoded
        @POST
        Observable<Response<MemberChkEmailResultData>> memberChkEmail(@Url String url, @Field("site") String site, @Field("email") String email,
                                                                      @Field("openid") String openId);
    }

    /** Up to and including the last "/". */
    public static String getUrlDomain(String url) {
        // Keeping the trailing "/" lets the result serve as a Retrofit base URL, e.g. "a/b/c"
        // gives "a/b/", and with no "/" at all this returns "".
        return url.substring(0, url.lastIndexOf("/") + 1);
    }

    /** After the last "/". */
    public static String getUrlPath(String url) {
        // e.g. "a/b/c" gives "c"; with no "/" the whole string comes back, and any query after the
        // last "/" stays in the path.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static class Load {
        /**
         * Used only when setHttpClient is not called before initRetrofit; a client set afterward
         * does not reach the api already built.
         */
        private OkHttpClient client = new OkHttpClient();
        private MemberApi api;

        public Load setHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * Must run before any getter, or api is null and the getter throws NullPointerException;
         * each call builds a fresh Retrofit and replaces api.
         */
        public Load initRetrofit(String baseUrl) {
            api = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(MemberApi.class);
            return this;
        }

        public Observable<Response<FBLoginResultData>> getFBLoginResultObe(String url, String accessToken, String site) {
            // The observable is cold, so no request goes out until something subscribes.
            return api.fbLogin(url, accessToken, site);
        }

        public Observable<Response<MemberRegBindResultData>> getMemberRegBindResultObe(String url, String site, String source, String openId) {
            return api.memberRegBind(url, site, source, openId);
        }

        public Observable<Response<MemberChkEmailResultData>> getMemberChkEmailResultObe(String url, String site, String email, String openId) {
            return api.memberChkEmail(url, site, email, openId);
        }
    }
}
