/*
 * Decides whether the device counts as a tablet from the size bits of its screen configuration. It
 * caches that answer, along with a browser color, in a private preferences file. initTableStatus
 * compares the cached flag with a fresh isTablet check and rewrites the flag only when the two
 * differ. isTableStatus reads the cached value back without checking the screen again. The static
 * preferences field is reassigned on every access, so it is only a shared handle.
 */
package com.galmebex.tools.snslogin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

public class ScreenHelper {

    /**
     * Thresholds for isTablet: only PAD_OVER_10_INCH changes the test, and any other value falls
     * back to the 7-inch rule.
     */
    public static final int PAD_OVER_7_INCH = 1011;
    public static final int PAD_OVER_10_INCH = 1012;

    private static final String SCREEN_HELPER_PRE = "screenHelperPreferences";
    private static final String SCREEN_HELPER_TABLE_STATUS = "screenHelperTableStatus";
    private static final String SCREEN_HELPER_BROWSER_COLOR = "screenHelperBrowserColor";

    private static SharedPreferences preferences;

    public static void initTableStatus(Context context) {
        // 以7吋平板為判斷基準
        initTableStatus(context, PAD_OVER_7_INCH);
    }

    public static void initTableStatus(Context context, int screensize) {

        // 先取得本地偏好值，如有與目前大小不同時才刷新
        if(isTableStatus(context) == isTablet(context,screensize)){
            return;
        }

        preferences = context.getSharedPreferences(SCREEN_HELPER_PRE, Context.MODE_PRIVATE);
        // commit writes synchronously, so the new flag is stored before this method returns.
        preferences.edit().putBoolean(SCREEN_HELPER_TABLE_STATUS, isTablet(context,screensize)).commit();
    }


    public static boolean isTablet (Context context) {

        return isTablet(context,PAD_OVER_7_INCH);
    }

    public static boolean isTablet (Context context,int screensize) {

        // 目前判斷平板大小的方式，為先用程式作一次偵測，若無值再行 fallback 之方式

        try {
            if (context != null && context.getResources() != null) {

                // After masking, screenLayout is SMALL (1), NORMAL (2), LARGE (3) or XLARGE (4),
                // or 0 if undefined. This branch accepts only XLARGE, while the other branch
                // accepts LARGE or XLARGE.
                if (PAD_OVER_10_INCH == screensize) {
                    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
                } else {
                    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isTableStatus(Context context){
        preferences = context.getSharedPreferences(SCREEN_HELPER_PRE, Context.MODE_PRIVATE);
        return preferences.getBoolean(SCREEN_HELPER_TABLE_STATUS, false);
    }

    public static int getBrowserColor(Context context) {

        preferences = context.getSharedPreferences(SCREEN_HELPER_PRE, Context.MODE_PRIVATE);

        // When no color has been stored, the result is 0, a fully transparent black.
        return preferences.getInt(SCREEN_HELPER_BROWSER_COLOR, 0x00000000);
    }

    public static void setBrowserColor(Context context, int colorValue) {

        preferences = context.getSharedPreferences(SCREEN_HELPER_PRE, Context.MODE_PRIVATE);

        preferences.edit().putInt(SCREEN_HELPER_BROWSER_COLOR, colorValue).commit();
    }

}
