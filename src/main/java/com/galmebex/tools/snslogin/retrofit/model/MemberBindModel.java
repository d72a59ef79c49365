/*
 * Builds Retrofit Observables for the MemberBind web service, which sends an email, password, site
 * name, source and openid. Both methods pick the endpoint from siteName and isOfficial. For the
 * app_money_edn site with isOfficial false, they add a basic-auth interceptor after any given
 * ones. loadMemberBindJson builds its client from a Context and logs the request with the password
 * masked, while loadMemberBindJsonTest builds the client without a Context and logs nothing, and
 * neither subscribes, so the caller owns the call's lifecycle.
 */
package com.galmebex.tools.snslogin.retrofit.model;

import android.content.Context;

import com.galmebex.tools.snslogin.MemberNativeApiConnection;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.ApiManager;
import com.galmebex.tools.snslogin.retrofit.BasicAuthInterceptor;
import com.galmebex.tools.snslogin.retrofit.data.MemberBindResultData;
import com.galmebex.tools.snslogin.utils.LogHelper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Response;

import io.reactivex.Observable;

public class MemberBindModel implements BaseModel {

    private static final String TAG = "MemberBindModel";

    /**
     * No subscription is held here, so there is nothing to release.
     */
    @Override
    public void onDestory() {

    }

    /**
     * mContext goes to the client builder, and siteName is compared with equals, so it has to be
     * non-null.
     */
    public Observable<Response<MemberBindResultData>> loadMemberBindJson(Context mContext, String email, String pw, String siteName, boolean isOfficial, String source, String openid, Interceptor... interceptors) {
        LogHelper.d(TAG,"loadMemberBindJson mContext: "+mContext);
        String apiUrl = MemberNativeApiConnection.MEMBER_BIND(siteName, isOfficial);
        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
        String FULL_URL = ApiManager.getUrlPath(apiUrl);
        OkHttpClient client = null;

        if (siteName.equals("app_money_edn") && !isOfficial){
            BasicAuthInterceptor basicAuthInterceptor = new BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD");

            // the basic-auth interceptor goes after the given ones
            Interceptor[] interceptors0 = new Interceptor[interceptors.length + 1];

            // Given [a], interceptors0 becomes [a, basic-auth]; given no interceptors, it is just
            // [basic-auth].
            for (int i = 0, temp = interceptors.length; i < interceptors0.length; i++) {
                if (i == temp) {
                    interceptors0[i] = basicAuthInterceptor;
                }else {
                    interceptors0[i] = interceptors[i];
                }
            }
            client = new ApiHelper.ClinetBuild(mContext).setInterceptors(interceptors0).builder();
        }else {
            // On other sites or official calls, any extra interceptors are used unchanged.
            if (interceptors == null || interceptors.length == 0) {
                client = new ApiHelper.ClinetBuild(mContext).builder();
            }else {
                client = new ApiHelper.ClinetBuild(mContext).setInterceptors(interceptors).builder();
            }
        }

        // The password is never written to the log, only ***.
        LogHelper.d(TAG,"email: "+email+", password: ***"+", siteName: "+siteName+", source: "+source+", openid: "+openid);

        return new ApiManager.Load().setHttpClient(client).initRetrofit(BASE_URL).getMemberBindResultObe(FULL_URL, email,  pw, siteName, source, openid);

    }

    /**
     * Sends the same request as loadMemberBindJson, but the client builder gets no Context and
     * nothing is logged.
     */
    public Observable<Response<MemberBindResultData>> loadMemberBindJsonTest(String email, String pw, String siteName, boolean isOfficial, String source, String openid, Interceptor... interceptors) {

        String apiUrl = MemberNativeApiConnection.MEMBER_BIND(siteName, isOfficial);
        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
        String FULL_URL = ApiManager.getUrlPath(apiUrl);

        OkHttpClient client = null;

        if (siteName.equals("app_money_edn") && !isOfficial){
            BasicAuthInterceptor basicAuthInterceptor = new BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD");

            // Sized one past the given interceptors so that basic-auth can take the last slot.
            Interceptor[] interceptors0 = new Interceptor[interceptors.length + 1];

            for (int i = 0, temp = interceptors.length; i < interceptors0.length; i++) {
                if (i == temp) {
                    interceptors0[i] = basicAuthInterceptor;
                }else {
                    interceptors0[i] = interceptors[i];
                }
            }
            client = new ApiHelper.ClinetBuild().setInterceptors(interceptors0).builder();
        }else {
            if (interceptors == null || interceptors.length == 0) {
                client = new ApiHelper.ClinetBuild().builder();
            }else {
                client = new ApiHelper.ClinetBuild().setInterceptors(interceptors).builder();
            }
        }

        // Returns the call unsubscribed, the same as loadMemberBindJson.
        return new ApiManager.Load().setHttpClient(client).initRetrofit(BASE_URL).getMemberBindResultObe(FULL_URL, email,  pw, siteName, source, openid);

    }

}
