/*
 * Retrofit interface for the three notification calls. Each returns an RxJava Observable of
 * Retrofit's Response, so non-2xx statuses arrive as values that carry a status code, while
 * transport failures still reach onError.
 */
package com.galmebex.econdailyplus.notification.retrofit;

import com.galmebex.econdailyplus.notification.data.NotificationResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSetResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSettingResponse;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Query;

public interface NotificationApiService {

    @GET
    Observable<Response<NotificationResponse>> getNotificationListResponse(@Url String notifyListUrlQueryParam, @Query("actionFrom") String actionFrom);

    @GET
    Observable<Response<NotificationSettingResponse>> getNotificationSettingResponse(@Url String getNotificationSettingUrlQueryParam);

    /**
     * The RequestBody is sent as given, so its media type comes from the caller.
     */
    @POST
    Observable<Response<NotificationSetResponse>> getNotificationSetResponse(@Url String enableNotificationUrlQueryParam, @Body RequestBody requestBody);

}
