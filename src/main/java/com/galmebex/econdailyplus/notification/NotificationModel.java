/*
 * Builds Rx observables for three requests: the notification list, reading the settings and saving
 * the settings. Each method creates its own ApiHelper.Load and attaches a cookie interceptor that
 * carries the token when one is given. It then splits the fixed URL into domain and path,
 * initialises Retrofit on the domain and returns the observable for the path.
 */
package com.galmebex.econdailyplus.notification;

import com.galmebex.econdailyplus.notification.data.NotificationResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSetResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSettingResponse;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import retrofit2.Response;

import io.reactivex.Observable;

public class NotificationModel {

    private static final String TAG = "NotificationModel";
    public NotificationModel() {
    }

    public Observable<Response<NotificationResponse>> getNotifyListResponseObe(String token){
        String url= "https://news.example/api/notification_list";

        ApiHelper.Load load=new ApiHelper.Load();
        // The list request always gets an interceptor: a plain one for a null or empty token, and
        // one holding the token otherwise.
        if(token==null || token.equals("")){
            load.setInterceptor(new AddCookiesInterceptor());
        }else {
            AddCookiesInterceptor interceptor= new AddCookiesInterceptor();
            interceptor.setCookieString(token);
            load.setInterceptor(interceptor);
        }

        String domain=ApiHelper.getUrlDomain(url);
        String path=ApiHelper.getUrlPath(url);
        // Retrofit is initialised after the interceptor is chosen and before the request is built
        // on it.
        load.initRxRetrofit(domain);
        return load.getNotifyListResponseObe(path);
    }

    public Observable<Response<NotificationSettingResponse>> getNotifySettingResponseObe(String token){
        String url= "https://news.example/api/notification_setting";

        ApiHelper.Load load=new ApiHelper.Load();
        // Unlike the list request, no interceptor is set when the token is null or empty.
        if(token != null && !token.equals("")) {
            AddCookiesInterceptor interceptor= new AddCookiesInterceptor();
            interceptor.setCookieString(token);
            load.setInterceptor(interceptor);
        }

        String domain=ApiHelper.getUrlDomain(url);
        String path=ApiHelper.getUrlPath(url);
        load.initRxRetrofit(domain);
        return load.getNotifySettingResponseObe(path);
    }

    public Observable<Response<NotificationSetResponse>> setNotifySettingResponseObe(String token, int[] nums){
        String url= "https://news.example/api/save_member_notification_setting";

        ApiHelper.Load load=new ApiHelper.Load();
        if(token!=null && !token.equals("")) {
            AddCookiesInterceptor interceptor= new AddCookiesInterceptor();
            interceptor.setCookieString(token);
            load.setInterceptor(interceptor);
        }

        String domain=ApiHelper.getUrlDomain(url);
        String path=ApiHelper.getUrlPath(url);
        load.initRxRetrofit(domain);
        // nums is passed on as given; in the fragment it holds the values of the switches that are
        // on.
        return load.getNotifySetResponseObe(path, nums);
    }
}
