/*
 * Fetches the list of hot search keywords from a web API off the main thread and shows them as
 * tappable tags in a SearchFragment. doInBackground returns the parsed JSON, or null on any
 * failure. onPostExecute then runs on the main thread, builds a SearchTagAdapter from the "item"
 * array and installs it on the fragment's hotKeywordRecycler.
 */
package app.search;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.EditText;

import holders.FragmentHolder;
import listeners.FollowListener;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HotKeywordTask extends AsyncTask<Void, Void, JSONObject> {
    /**
     * Must be set before execute; its fragment field is cast to SearchFragment in onPostExecute.
     */
    public FragmentHolder fragment;

    @Override
    public final JSONObject doInBackground(Void[] params) {
        // Only the connect timeout is raised to 30 seconds; read and write timeouts keep OkHttp's
        // defaults.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("https://api.example/api/v1/datafeed/keyword/hot").addHeader("Authorization", Credentials.basic("API_USER_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")).build();
        try {
            String string = client.newCall(request).execute().body().string();
            return new JSONObject(string);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(JSONObject result) {
        JSONObject json = result;
        super.onPostExecute(json);
        if (json != null) {
            FragmentHolder workSchemaHelper = this.fragment;
            SearchFragment searchFragment = (SearchFragment) workSchemaHelper.fragment;
            try {
                // getString throws JSONException when "status" is missing; the catch below handles
                // it and nothing is shown.
                if (json.getString("status").equals("ok")) {
                    JSONArray items = json.getJSONArray("item");
                    // The response can arrive after the fragment is detached, when requireContext
                    // would throw, so the adapter is built only while the fragment is added.
                    if (searchFragment.isAdded()) {
                        Context context = searchFragment.requireContext();
                        EditText editText = searchFragment.searchEditText;
                        String keyword = searchFragment.searchKeyword;
                        FollowListener delegatingHandler = new FollowListener(workSchemaHelper);
                        SearchTagAdapter searchTagAdapter = new SearchTagAdapter();
                        searchTagAdapter.context = context;
                        searchTagAdapter.tags = items;
                        searchTagAdapter.searchBox = editText;
                        searchTagAdapter.fragment = searchFragment;
                        searchTagAdapter.trackingId = keyword;
                        searchTagAdapter.listener = delegatingHandler;
                        searchFragment.hotKeywordRecycler.setAdapter(searchTagAdapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
