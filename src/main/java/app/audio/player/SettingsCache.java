/*
 * Holds only process-wide static state: a raw HashMap, four Boolean flags of which only flagThree
 * starts true, and a JSONObject that starts null.
 */
package app.audio.player;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class SettingsCache {
    public static final HashMap cacheMap = new HashMap<>();
    public static Boolean flagOne = false;
    public static Boolean flagTwo = false;
    public static Boolean flagThree = true;
    public static Boolean flagFour = false;
    public static JSONObject cachedConfig = null;
}
