/*
 * Holds the notification screen's state. It forwards requests to the shared NotificationRepository
 * using the member session cookies, and it keeps read marks and tab flags in the
 * "notificationPref" SharedPreferences. New server lists pass through storeNotifyListToLocal,
 * which carries read marks over from the cached copy by comId and clears the tab-read flags when
 * unseen items arrive. The mark-read methods edit the current LiveData list in place and persist
 * it, and checkIsAllRead reads that persisted copy. An optional Timer repeats the list fetch in
 * the background every five minutes until stopTimer is called.
 */
package com.galmebex.econdailyplus.notification;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galmebex.econdailyplus.helper.MemberSession;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.notification.data.NotificationListData;
import com.galmebex.econdailyplus.notification.data.NotificationSubItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tracking.TrackingPrefs;

public class NotificationViewModel extends AndroidViewModel {
    public static final String TAG = "NotificationViewModel";
    /**
     * Null whenever no refresh is running; startTimer and stopTimer use it as the running flag.
     */
    Timer timer = null;
    /**
     * getNotifyListData replaces this with the repository's LiveData, so getNotifyLiveData must be
     * called after it to observe fetched data.
     */
    private MutableLiveData<List<NotificationSubItemData>> notifyLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> notifySettingLiveData = new MutableLiveData<>();
    private NotificationRepository notificationRepo;

    private Context mContext;

    public NotificationViewModel(Application app) {
        super(app);
        mContext = app.getApplicationContext();
        notificationRepo = NotificationRepository.getInstance(app);
    }

    public void getNotifyListData(Context context) {
        String userCookies = MemberSession.getCookies(context);
        // The repository returns its one shared LiveData, so repeated calls, including those from
        // the timer thread, keep pointing at the same object.
        notifyLiveData = notificationRepo.getNotifyListLiveData(userCookies);
    }

    public void getNotifySettingData(Context context) {
        String userCookies = MemberSession.getCookies(context);
        notifySettingLiveData = notificationRepo.getNotifySettingLiveData(userCookies);
    }

    public void setNotifySettingData(Context context, int[] cfgCheckedArr) {
        String userCookies = MemberSession.getCookies(context);
        notificationRepo.setNotifySettingResponse(userCookies, cfgCheckedArr);
    }

    public LiveData<List<NotificationSubItemData>> getNotifyLiveData() {
        return notifyLiveData;
    }

    public LiveData<List<Integer>> getNotifySettingLiveData() {
        return notifySettingLiveData;
    }

    public List<NotificationSubItemData> getNotifyListFromLocal(Context context) {
        return notificationRepo.loadNotifyListFromLocal(context);
    }

    /**
     * Example: with cached comIds 5 and 7 and new comIds 5 and 9, item 5 takes its cached isRead
     * value. Item 9 is not in the local id list, so hasNewData becomes true and both tab flags are
     * set to false.
     */
    public void storeNotifyListToLocal(Context context, List<NotificationSubItemData> data) {
        Gson gson = new Gson();
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        boolean hasNewData = false;
        List<NotificationSubItemData> localData = getNotifyListFromLocal(context);
        if (data != null && localData != null) {
            for (NotificationSubItemData newItem : data) {
                for (NotificationListData newSubItem : newItem.getSubCategoryItem()) {
                    // Rebuilt for each new sub-item; it ends up holding every cached comId whose
                    // info is present, provided the new sub-item also has info.
                    List<Integer> localIdList = new ArrayList<>();
                    for (NotificationSubItemData locItem : localData) {
                        for (NotificationListData locSubItem : locItem.getSubCategoryItem()) {
                            if (newSubItem.getInfo() != null && locSubItem.getInfo() != null) {
                                localIdList.add(locSubItem.getInfo().getComId());
                                if (newSubItem.getInfo().getComId() == locSubItem.getInfo().getComId()) {
                                    newSubItem.setIsRead(locSubItem.getIsRead());
                                }
                            }
                        }
                    }
                    // Once an unseen comId is found this check stops running, but the loops
                    // continue so every item still gets its cached read state.
                    if (!hasNewData && newSubItem != null && newSubItem.getInfo() != null)
                        hasNewData = !localIdList.contains(newSubItem.getInfo().getComId());
                }
            }
        }
        if (hasNewData) {
            pref.edit().putBoolean("notificationTabPref", false).apply();
            pref.edit().putBoolean("notificationTopTabPref", false).apply();
        }
        // An empty or null list marks both tabs read, so no unread marker remains once there are
        // no notifications.
        if (data == null || data.isEmpty()) {
            pref.edit().putBoolean("notificationTabPref", true).apply();
            pref.edit().putBoolean("notificationTopTabPref", true).apply();
        }
        // A null list is written as the JSON text "null", which the repository reads back as a
        // null list.
        pref.edit().putString("notificationListPref", gson.toJson(data)).apply();
    }

    public void setNotifyRead(Context context, int itemComId) {
        if (notifyLiveData != null) {
            // Items are changed in place without setValue, so observers are not notified; other
            // readers see the change through the saved copy.
            List<NotificationSubItemData> list = notifyLiveData.getValue();
            for (NotificationSubItemData item : list) {
                for (NotificationListData subItem : item.getSubCategoryItem()) {
                    if (subItem != null && subItem.getInfo() != null) {
                        if (subItem.getInfo().getComId() == itemComId)
                            subItem.setIsRead(true);
                    }
                }
            }
        }

        Gson gson = new Gson();
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        // Persisting the whole list keeps checkIsAllRead, which reads storage rather than
        // LiveData, consistent with the new read mark.
        pref.edit().putString("notificationListPref", gson.toJson(notifyLiveData.getValue())).apply();
    }

    public void setAllNotifyRead(Context context) {
        if (notifyLiveData != null) {
            List<NotificationSubItemData> list = notifyLiveData.getValue();
            for (NotificationSubItemData item : list) {
                for (NotificationListData subItem : item.getSubCategoryItem()) {
                    subItem.setIsRead(true);
                }
            }
        }

        Gson gson = new Gson();
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        pref.edit().putString("notificationListPref", gson.toJson(notifyLiveData.getValue())).apply();
    }

    /**
     * An empty or null cached list counts as all read. The break leaves only the inner loop, but
     * isAllRead is never set back to true, so the result stays false.
     */
    public boolean checkIsAllRead(Context context) {
        boolean isAllRead = true;
        List<NotificationSubItemData> list = getNotifyListFromLocal(context);
        if (list != null) {
            for (NotificationSubItemData item : list) {
                for (NotificationListData subItem : item.getSubCategoryItem()) {
                    if (subItem != null && !subItem.getIsRead()) {
                        isAllRead = false;
                        break;
                    }
                }
            }
        }
        return isAllRead;
    }

    /**
     * The tab counts as read only when notificationTabPref is true (default true) and
     * "velneZoShowRedTab" in the tracking preferences is not true.
     */
    public boolean getTabRead(Context context) {
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        if (pref.getBoolean("notificationTabPref", true)) {
            TrackingPrefs.Companion trackingCompanion = TrackingPrefs.Companion;
            String TAG = "velneZoData";
            SharedPreferences trackPref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            return !trackPref.getBoolean("velneZoShowRedTab", false);
        }
        return false;
    }

    /**
     * Defaults to true, so the top tab shows as read until storeNotifyListToLocal finds new items.
     */
    public boolean getTopTabRead(Context context) {
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        return pref.getBoolean("notificationTopTabPref", true);
    }

    /**
     * Counterpart of the false that storeNotifyListToLocal writes when new items arrive.
     */
    public void setTabRead(Context context) {
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        pref.edit().putBoolean("notificationTabPref", true).apply();
    }

    public void setTopTabRead(Context context) {
        String PREF_KEY_TAG = "notificationPref";
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_TAG, Context.MODE_PRIVATE);
        pref.edit().putBoolean("notificationTopTabPref", true).apply();
    }

    public void startTimer() {
        try {
            // Keeps a second Timer from starting while one is already running.
            if (timer != null) return;
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    getNotifyListData(mContext);
                }
            };
            // Runs the first fetch with no delay and then every 300000 ms (five minutes), on the
            // Timer's own background thread.
            timer.schedule(timerTask, 0, 300000);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared to let startTimer
            // build a new one.
            timer.cancel();
            timer = null;
        }
    }

}
