package com.galmebex.econdailyplus.notification.data;

import serialization.JsonName;

/**
 * Top-level wrapper: the whole payload sits under the single "category" key.
 */
public class NotificationResponse {

    @JsonName("category")
    private NotificationItemData category;

    public NotificationItemData getCategory() {
        return category;
    }

    public void setCategory(NotificationItemData category) {
        this.category = category;
    }
}
