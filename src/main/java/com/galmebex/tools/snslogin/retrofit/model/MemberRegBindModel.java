/*
 * Turns a site name and a social open id into the register-and-bind request. It looks up the
 * endpoint for the site and the official flag, then splits it into base URL and path. It builds a
 * client from the caller's interceptors and returns the unsubscribed observable from ApiManager.
 * It holds no state, so onDestory has nothing to release.
 */
package com.galmebex.tools.snslogin.retrofit.model;

import android.content.Context;

import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;
import com.galmebex.tools.snslogin.MemberNativeApiConnection;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.ApiManager;
import com.galmebex.tools.snslogin.retrofit.data.MemberRegBindResultData;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import retrofit2.Response;

/**
 * Builds the request observable of registering a member bound to a social login. For "app_money_edn" when not official, a
 * basic-auth interceptor goes after the given ones, as in MemberBindModel.
 */
public class MemberRegBindModel implements BaseModel {

    @Override
    public void onDestory() {
    }

    public Observable<Response<MemberRegBindResultData>> loadMemberRegBindJson(Context context, String siteName, boolean isOfficial, String source, String openId, Interceptor... interceptors) {
        String apiUrl = MemberNativeApiConnection.MEMBER_REG_BIND(siteName, isOfficial);
        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
        String FULL_URL = ApiManager.getUrlPath(apiUrl);
        Interceptor[] all = interceptors;
        // copyOf leaves the caller's array untouched and places the basic-auth interceptor last,
        // e.g. two given interceptors become three with basic auth at index 2.
        if (siteName.equals("app_money_edn") && !isOfficial) {
            all = java.util.Arrays.copyOf(interceptors, interceptors.length + 1);
            all[interceptors.length] = new BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD");
        }
        // A new client and Retrofit are built on every call, each client with the 15-second
        // connect and read timeouts from ClinetBuild.
        return new ApiManager.Load().setHttpClient(new ApiHelper.ClinetBuild().setInterceptors(all).builder())
                .initRetrofit(BASE_URL).getMemberRegBindResultObe(FULL_URL, siteName, source, openId);
    }
}
