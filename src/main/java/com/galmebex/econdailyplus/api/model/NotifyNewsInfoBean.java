/*
 * Extends the article record with two notification fields read from snake_case keys, unlike the
 * camelCase keys of the parent; Gson fills inherited and own fields from one JSON object. A
 * missing type stays 0 and a missing name stays null.
 */
package com.galmebex.econdailyplus.api.model;

import com.google.gson.annotations.SerializedName;

public class NotifyNewsInfoBean extends NewsInfoBean {

    @SerializedName("notification_type")
    private int notificationType;

    @SerializedName("notification_name")
    private String notificationName;

    public String getNotificationName() {
        return this.notificationName;
    }

    public int getNotificationType() {
        return this.notificationType;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }
}
