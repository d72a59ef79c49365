/*
 * Turns incoming FCM data messages into notifications through PushNotifier. When the data has a
 * "default" entry, its fields are parsed from a JSON object embedded in that string. Otherwise
 * message, newsid, ext1, ext2 and rec_id are read straight from the data map. Any exception is
 * printed and that message produces no notification. When the server reports deleted messages, the
 * current FCM token is requested and the result is handed to a TaskCallback.
 */
package com.galmebex.econdailyplus.fcm_push;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import callback.TaskCallback;

import device.DeviceInfo;

import notification.PushNotifier;

public class PushMessagingService extends FirebaseMessagingService {

    public final String notificationChannel;
    public final String categoryName;
    public static final int DEFAULT_ID = 0;

    public PushMessagingService() {
        notificationChannel = DeviceInfo.deviceInfo;
        categoryName = "新聞快訊";
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            PushNotifier notifier = new PushNotifier();
            notifier.context = this;
            Map<String, String> dataMap = remoteMessage.getData();
            if (dataMap.containsKey("default") & dataMap.get("default") != null) {
                String defaultValue = dataMap.get("default");
                // The JSON is cut from the last "{" through the first "}"; for
                // abc{"message":"hi","newsid":"5"} idx is 3 and the object is extracted. With no
                // "{", idx is -1 and substring throws, which the outer catch handles.
                int idx = defaultValue.lastIndexOf("{");
                defaultValue = defaultValue.substring(idx, defaultValue.indexOf("}") + 1);
                try {
                    // A missing message or newsid makes get throw JSONException, and then no
                    // notification is made. A missing optional key passes null.
                    JSONObject jsonObject = new JSONObject(defaultValue);
                    notifier.post(jsonObject.get("message").toString(), jsonObject.get("newsid").toString(),
                            jsonObject.optString("ext1", null), jsonObject.optString("ext2", null),
                            jsonObject.optString("rec_id", null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Keys missing from the map pass null to post.
                notifier.post(dataMap.get("message"), dataMap.get("newsid"), dataMap.get("ext1"),
                        dataMap.get("ext2"), dataMap.get("rec_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDeletedMessages() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskCallback(27, this));
    }

    @Override
    public final void onSendError(String msgId, Exception exception) {
        Objects.toString(exception);
    }
}
