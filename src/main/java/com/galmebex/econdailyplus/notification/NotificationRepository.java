/*
 * Fetches the notification list and notification settings from the network through
 * NotificationModel and publishes them into two LiveData holders that the repository owns and
 * hands out. Each load runs its request on the IO scheduler, unwraps the Retrofit response body,
 * switches to the main thread, and then writes the LiveData. getInstance shares one instance, so
 * every caller receives the same LiveData objects. When the list request fails, the list is
 * rebuilt from the JSON cached in the "notificationPref" SharedPreferences, and a successful
 * settings save triggers a fresh list load.
 */
package com.galmebex.econdailyplus.notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.Toasts;
import com.galmebex.econdailyplus.notification.data.NotificationItemData;
import com.galmebex.econdailyplus.notification.data.NotificationResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSetResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSettingResponse;
import com.galmebex.econdailyplus.notification.data.NotificationSubItemData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public class NotificationRepository {
    private static final String TAG = "NotificationRepo";
    /**
     * Used for the cached-list fallback when the list request fails and for the toast when saving
     * settings fails.
     */
    private Context mContext;
    private NotificationModel model;
    private static NotificationRepository instance;
    /**
     * A single holder that getNotifyListLiveData hands out on every call; each list load replaces
     * its value.
     */
    private MutableLiveData<List<NotificationSubItemData>> liveData = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> settingLiveData = new MutableLiveData<>();
    /**
     * All three request methods write this field, so it holds only the subscription started most
     * recently.
     */
    private Disposable modelDisposable;

    // Delivers the stream's results on the main thread.
    private static <T> ObservableTransformer<T, T> observeOnGateway() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // LiveData.setValue may only be called on the main thread, so every observer below
                // depends on this switch happening before it writes.
                return observable.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private NotificationRepository(Context context) {
        mContext = context;
        model = new NotificationModel();
    }

    /**
     * Once an instance exists it is returned as is, and the context passed on later calls is not
     * used.
     */
    public static NotificationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                instance = new NotificationRepository(context);
            }
        }
        return instance;
    }

    /**
     * Starts an asynchronous load and returns at once, so observers first see whatever value the
     * LiveData already holds and get the fresh list when the request finishes.
     */
    public MutableLiveData<List<NotificationSubItemData>> getNotifyListLiveData(String userCookies) {
        loadNotifyListResponse(userCookies);
        return liveData;
    }

    public MutableLiveData<List<Integer>> getNotifySettingLiveData(String userCookies) {
        loadNotifySettingResponse(userCookies);
        return settingLiveData;
    }

    public void loadNotifyListResponse(String userCookies) {
        model.getNotifyListResponseObe(userCookies)
             .subscribeOn(Schedulers.io())
             .map(new Function<Response<NotificationResponse>, NotificationResponse>() {
                @Override
                public NotificationResponse apply(Response<NotificationResponse> notificationResponseResponse) throws Exception {
                    notificationResponseResponse.code();
                    // A non-2xx Retrofit response has a null body, and RxJava 2 rejects a null
                    // returned from map with a NullPointerException, so such responses end in
                    // onError rather than onNext.
                    return notificationResponseResponse.body();
                }
             })
             .compose(NotificationRepository.<NotificationResponse>observeOnGateway())
             .subscribe(new Observer<NotificationResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    modelDisposable = d;
                }

                @Override
                public void onNext(NotificationResponse responseData) {
                    if (responseData != null) {
                        NotificationItemData data = responseData.getCategory();
                        // Only a non-null item list replaces the current value; otherwise the
                        // previous list stays.
                        if (data.getItem() != null) {
                            liveData.setValue(data.getItem());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network and empty-body failures fall back to the cached list, so the screen
                    // still shows the notifications saved last.
                    liveData.setValue(loadNotifyListFromLocal(mContext));
                    String msg = e.getMessage();
                }

                @Override
                public void onComplete() {

                }
             });
    }

    public void loadNotifySettingResponse(String userCookies) {
        model.getNotifySettingResponseObe(userCookies)
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<NotificationSettingResponse>, NotificationSettingResponse>() {
                    @Override
                    public NotificationSettingResponse apply(Response<NotificationSettingResponse> notificationSettingResponse) throws Exception {
                        notificationSettingResponse.code();
                        return notificationSettingResponse.body();
                    }
                })
                .compose(NotificationRepository.<NotificationSettingResponse>observeOnGateway())
                .subscribe(new Observer<NotificationSettingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        modelDisposable = d;
                    }

                    @Override
                    public void onNext(NotificationSettingResponse responseData) {
                        if (responseData != null && responseData.getData() != null) {
                            // A null body or missing data leaves the previous settings value in
                            // place, and errors below leave it unchanged as well.
                            settingLiveData.setValue(responseData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the chosen settings and, when the body reports httpCode 200, reloads the notification
     * list so it reflects them; any other code changes nothing, and a failed request shows a "not
     * saved" toast.
     */
    public void setNotifySettingResponse(String userCookies, int[] cfgCheckedArr) {
        model.setNotifySettingResponseObe(userCookies, cfgCheckedArr)
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<NotificationSetResponse>, NotificationSetResponse>() {
                    @Override
                    public NotificationSetResponse apply(Response<NotificationSetResponse> notificationSetResponse) throws Exception {
                        notificationSetResponse.code();
                        return notificationSetResponse.body();
                    }
                })
                .compose(NotificationRepository.<NotificationSetResponse>observeOnGateway())
                .subscribe(new Observer<NotificationSetResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        modelDisposable = d;
                    }

                    @Override
                    public void onNext(NotificationSetResponse responseData) {
                        if (responseData != null && responseData.getHttpCode() == 200) {
                            loadNotifyListResponse(userCookies);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        Toasts.show(mContext, mContext.getString(R.string.notify_setting_not_saved));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the list that the view model saves under "notificationListPref"; a missing key yields
     * the empty-string default and so an empty list. Gson turns a stored "null", which is what
     * toJson writes for a null list, back into null, so callers must allow a null result.
     */
    public List<NotificationSubItemData> loadNotifyListFromLocal(Context context) {
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        String notifyListPref = pref.getString("notificationListPref", "");
        List<NotificationSubItemData> notificationSubItemDataList = new ArrayList<>();
        if (notifyListPref.equals("")) {
        } else {
            Gson gson = new Gson();
            Type dataType = new TypeToken<List<NotificationSubItemData>>(){}.getType();
            notificationSubItemDataList = gson.fromJson(notifyListPref, dataType);
        }
        return notificationSubItemDataList;
    }
}
