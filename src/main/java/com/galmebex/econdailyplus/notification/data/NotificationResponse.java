/*
 * Top-level body of the notification list call. Its only key, "category", leads down through
 * NotificationItemData and NotificationSubItemData to the NotificationListData entries.
 */
package com.galmebex.econdailyplus.notification.data;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    @SerializedName("category")
    private NotificationItemData category;

    public NotificationItemData getCategory() {
        return category;
    }

    public void setCategory(NotificationItemData category) {
        this.category = category;
    }
}
