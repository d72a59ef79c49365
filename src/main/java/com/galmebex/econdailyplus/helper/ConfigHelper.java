/*
 * Keeps app configuration in one private SharedPreferences file named by CONFIG_SP: several
 * strings under fixed keys plus one boolean. Each setter writes through apply(), which updates the
 * in-memory copy at once and writes to disk in the background, and each getter returns the
 * caller's default until its key has been written.
 */
package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigHelper {
    private static final String TAG = "ConfigHelper";

    //article web pc photo
    public static final String PHOTO_W = "w";
    public static final String PHOTO_H = "h";
    public static final String PHOTO_SCALE = "scale";
    public static final String PHOTO_PAD_W = "pad-w";
    public static final String PHOTO_PAD_H = "pad-h";


    /**
     * Public so other classes can use the same key; setMemberPointJson and getMemberPointJson
     * store and read under it.
     */
    public static final String MEMBER_POINT_KEY = "memberPoint";
    public static final String ACTIVE_TITLE = "active_title";
    public static final String ACTIVE_SUB_TITLE = "active_subtitle";
    public static final String ACTIVE_LINK = "active_link";
    public static final String ACTIVE_LINK_NAME = "active_linkname";

    private static final String CONFIG_SP = "config";


    /**
     * Every accessor below goes through this method, so all keys share one file; Android caches
     * the instance per name, so repeated lookups are cheap.
     */
    public static SharedPreferences getConfigSP(Context context) {
        return context.getSharedPreferences(CONFIG_SP, Context.MODE_PRIVATE);
    }

    private static final String CHANNEL_INDEX_NAME_KEY = "channelIndexName";

    /**
     * Channel 大頻道
     */
    public static void setChannelIndexNameSP(Context context, String channelName) {
        // apply() reports no failure; a read in the same process right after this call already
        // sees the new value.
        getConfigSP(context).edit().putString(CHANNEL_INDEX_NAME_KEY, channelName).apply();
    }

    public static String getChannelIndexNameSP(Context context, String defaultName) {
        return getConfigSP(context).getString(CHANNEL_INDEX_NAME_KEY, defaultName);
    }




    private static final String JSON_DATA = "jsonData";

    private static final String PHOTO_KEY = "photo";

    private static final String MEMBER_POINT_ENABLE_KEY = "memberPointEnable";

    public static void setJsonDataSP(Context context, String jsonData) {
        getConfigSP(context).edit().putString(JSON_DATA, jsonData).apply();
    }

    public static String getJsonDataSP(Context context, String defaultJsonData) {
        return getConfigSP(context).getString(JSON_DATA, defaultJsonData);
    }

    public static void setPhotoJsonSP(Context mContext, String jsonData) {
        getConfigSP(mContext).edit().putString(PHOTO_KEY, jsonData).apply();
    }

    public static String getPhotoJsonSP(Context mContext, String defaultName) {
        return getConfigSP(mContext).getString(PHOTO_KEY, defaultName);
    }

    public static void setMemberPointJson(Context mContext, String jsonData) {
        getConfigSP(mContext).edit().putString(MEMBER_POINT_KEY, jsonData).apply();
    }


    public static String getMemberPointJson(Context mContext, String defaultName) {
        return getConfigSP(mContext).getString(MEMBER_POINT_KEY, defaultName);
    }

    /**
     * The stored flag and the default passed to isMemberPointEnable are independent: the default
     * applies only until this setter has been called once.
     */
    public static void setMemberPointEnable(Context mContext, boolean enable) {
        getConfigSP(mContext).edit().putBoolean(MEMBER_POINT_ENABLE_KEY, enable).apply();
    }

    public static boolean isMemberPointEnable(Context mContext, boolean defaultEnable) {
        return getConfigSP(mContext).getBoolean(MEMBER_POINT_ENABLE_KEY, defaultEnable);
    }
}
