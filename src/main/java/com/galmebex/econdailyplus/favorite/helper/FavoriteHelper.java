/*
 * Keeps one JSON string in a private SharedPreferences file and converts between Map<String,
 * Object> and JSON with Gson.
 */
package com.galmebex.econdailyplus.favorite.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class FavoriteHelper {
    public static final String FAVORITE_HELPER_SP = "favorite_helper_sp";
    public static final String FAVORITE_CLICK_LOGIN_RECORD_DATA = "favorite_click_login_record_data";


    public static String getFavoriteLoginRecordData(Context context) {

       return context.getSharedPreferences(FAVORITE_HELPER_SP ,Context.MODE_PRIVATE).getString(FAVORITE_CLICK_LOGIN_RECORD_DATA ,"");

    }

    public static void setFavoriteLoginRecordData(Context context ,String articleInfoSourceJson) {
        // An empty string is ignored, so this method cannot clear a stored record.
        if (articleInfoSourceJson.equals("")) return;
        context.getSharedPreferences(FAVORITE_HELPER_SP ,Context.MODE_PRIVATE).edit().putString(FAVORITE_CLICK_LOGIN_RECORD_DATA ,articleInfoSourceJson).apply();
    }


    public static String transformJsonFromMap(Map<String, Object> searchDataMap)
    {
        // A null map gives "" rather than the JSON text "null".
        if (searchDataMap == null) return "";
        Gson gson = new Gson();

        return gson.toJson(searchDataMap);

    }


    public static Map<String, Object> transformMapFromJson(String searchDataJson) {
        // An empty string gives null; with Object values, Gson reads JSON numbers as Double.
        if (searchDataJson.equals(""))return null;

        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();

        return new Gson().fromJson(searchDataJson, type);

    }
}
