/*
 * Four notification kinds, each tied to a fixed int code.
 */
package com.galmebex.econdailyplus.notification.data;

public enum NotificationSettingParam
{
    /**
     * getValue is not the ordinal: HEAD_NEWS has ordinal 0 but value 1, and SERVICE_ANNOUNCE has
     * ordinal 3 but value 4.
     */
    HEAD_NEWS(1),
    CONTENT_RECOMMEND(2),
    ACTIVITY_MESSAGE(3),
    SERVICE_ANNOUNCE(4);

    private final int value;
    private NotificationSettingParam(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return value;
    }
}
