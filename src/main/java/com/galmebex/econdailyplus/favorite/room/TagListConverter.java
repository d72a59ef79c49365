/*
 * Converts a list of TagListBean to a JSON string and back with Gson, so the list can live in one
 * TEXT column.
 */
package com.galmebex.econdailyplus.favorite.room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TagListConverter {

    public static String fromArrayList(List<ArticleFavoriteNewEntity.TagListBean> tag) {
        // A new Gson instance is made on each call; a null list gives the text "null".
        return new Gson().toJson(tag);
    }

    public static List<ArticleFavoriteNewEntity.TagListBean> fromString(String value) {
        // The TypeToken keeps the element type, so each element is parsed as a TagListBean.
        Type listType = new TypeToken<List<ArticleFavoriteNewEntity.TagListBean>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

}
