package com.galmebex.tools.snslogin.retrofit.model;

import android.content.Context;

import com.galmebex.econdailyplus.retrofit.BasicAuthInterceptor;
import com.galmebex.tools.snslogin.MemberNativeApiConnection;
import com.galmebex.tools.snslogin.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.retrofit.ApiManager;
import com.galmebex.tools.snslogin.retrofit.data.MemberChkEmailResultData;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import retrofit2.Response;

/**
 * Builds the request observable of whether the e-mail of a social login is a member already. For "app_money_edn" when not official, a
 * basic-auth interceptor goes after the given ones, as in MemberBindModel.
 */
public class MemberChkEmailModel implements BaseModel {

    @Override
    public void onDestory() {
    }

    public Observable<Response<MemberChkEmailResultData>> loadMemberChkEmailJson(String siteName, boolean isOfficial, String email, String openId, Interceptor... interceptors) {
        String apiUrl = MemberNativeApiConnection.MEMBER_CHK_EMAIL(siteName, isOfficial);
        String BASE_URL = ApiManager.getUrlDomain(apiUrl);
        String FULL_URL = ApiManager.getUrlPath(apiUrl);
        Interceptor[] all = interceptors;
        if (siteName.equals("app_money_edn") && !isOfficial) {
            all = java.util.Arrays.copyOf(interceptors, interceptors.length + 1);
            all[interceptors.length] = new BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD");
        }
        return new ApiManager.Load().setHttpClient(new ApiHelper.ClinetBuild().setInterceptors(all).builder())
                .initRetrofit(BASE_URL).getMemberChkEmailResultObe(FULL_URL, siteName, email, openId);
    }
}
