package com.galmebex.econdailyplus.result;

import com.google.gson.Gson;

/**
 * The one Gson that the feed cache uses to turn a category's item list into its text column and
 * back.
 */
public final class GsonInstance {
    private static GsonInstance instance;
    private final Gson gson = new Gson();

    public static synchronized GsonInstance getInstance() {
        if (instance == null) {
            instance = new GsonInstance();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
