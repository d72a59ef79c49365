/*
 * Keeps the notification string constants in one place: four names ending in Pref and a type
 * value, all public static final for direct use.
 */
package com.galmebex.econdailyplus.notification;

public class NotificationConstants {
    public static final String notificationPref = "notificationPref";
    public static final String notificationType = "notification";
    public static final String notificationListPref = "notificationListPref";
    public static final String notificationTabPref = "notificationTabPref";
    public static final String notificationTopTabPref = "notificationTopTabPref";
}
