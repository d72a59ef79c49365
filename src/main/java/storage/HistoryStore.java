package storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: the keywords searched, newest first, as a JSON array in the
 * "search_history_prefs" preferences under "search_history" (clearing puts null there).
 */
public final class HistoryStore {
    public final int kind;
    public final Context context;

    public HistoryStore(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("search_history_prefs", Context.MODE_PRIVATE);
    }

    public List<String> getAll() {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString("search_history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Puts the keyword first, once, and keeps the newest ten. */
    public void add(String keyword) {
        List<String> list = getAll();
        list.remove(keyword);
        list.add(0, keyword);
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size() && i < 10; i++) {
            array.put(list.get(i));
        }
        prefs().edit().putString("search_history", array.toString()).apply();
    }
}
