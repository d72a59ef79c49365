/*
 * Holds a static on/off flag for logging; the body of d is empty, so it writes nothing.
 */
package com.galmebex.tools.snslogin.utils;

public class LogHelper {

    private static boolean isLogOpen = true;

    public static void d (String tag, String message) {
    }


    public static boolean isLogOpen() {
        return isLogOpen;
    }

    public static void setLogOpen(boolean logOpen) {
        isLogOpen = logOpen;
    }


}
