/*
 * Builds the Retrofit Observable for the FBLogin web service, choosing the endpoint from site and
 * isOfficial. It adds a basic-auth interceptor for the app_money_edn site when isOfficial is
 * false. The call is not subscribed here, so the caller subscribes and owns its lifecycle.
 */
package com.galmebex.tools.snslogin.retrofit.model;

import com.galmebex.tools.snslogin.MemberNativeApiConnection;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.ApiManager;
import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;
import com.galmebex.tools.snslogin.retrofit.data.FBLoginResultData;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Response;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

public class FBLoginModel implements BaseModel {

    private static final String TAG = "FBLoginModel";
    private Disposable disposable;
    private String result = "";

    @Override
    public void onDestory() {}


    /**
     * Extra interceptors are optional; with none, an app_money_edn call with isOfficial false gets
     * only the basic-auth interceptor.
     */
    public Observable<Response<FBLoginResultData>> loadFBLoginJson(String site, boolean isOfficial, String access_token, Interceptor... interceptors ) {
        String apiUrl = MemberNativeApiConnection.FB_LOGIN(site, isOfficial);
        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
        String FULL_URL = ApiManager.getUrlPath(apiUrl);

        OkHttpClient client = null;
        if (site.equals("app_money_edn") && !isOfficial){

             BasicAuthInterceptor basicAuthInterceptor = new BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD");

             // the basic-auth interceptor goes after the given ones
             Interceptor[] interceptors0 = new Interceptor[interceptors.length + 1];

             // Copies the given interceptors in order and puts basic-auth in the final slot, so
             // given [a, b], interceptors0 becomes [a, b, basic-auth].
             for (int i = 0, temp = interceptors.length; i < interceptors0.length; i++) {
                 if (i == temp) {
                     interceptors0[i] = basicAuthInterceptor;
                 }else {
                     interceptors0[i] = interceptors[i];
                 }
             }
            client = new ApiHelper.ClinetBuild()
                    .setInterceptors(interceptors0)
                    .builder();

        }else {
            // With no extra interceptors the builder's default client is used.
            if (interceptors == null || interceptors.length == 0) {
                client = new ApiHelper.ClinetBuild().builder();
            } else {
                client = new ApiHelper.ClinetBuild().setInterceptors(interceptors).builder();
            }
        }

       return  new ApiManager.Load().setHttpClient(client).initRetrofit(BASE_URL).getFBLoginResultObe(FULL_URL, access_token, site);
    }



}
