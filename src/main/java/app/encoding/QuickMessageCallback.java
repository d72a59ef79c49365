/*
 * Stores the quick-message feed and sets QuickMessageState.hasMessages from it. When the parsed
 * category holds at least one item, the JSON is saved in the "QuickMessagePref" preferences and
 * the flag is set to true; otherwise the flag is false, and the JSON saved earlier is kept.
 * refresh then runs with the activity. Any exception while parsing, such as a missing category,
 * sets the flag to false and skips refresh.
 */
package app.encoding;

import android.content.Context;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.PickerDataLoader;
import com.galmebex.econdailyplus.result.QuickMessageDataResult;
import com.google.gson.Gson;

import config.PointConfig;
import quickmessage.QuickMessageState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quick-message request's callback (feeds.example picker.json): kind 27 of ResponseDispatcher,
 * moved here unchanged since that merged class can't compile whole. The target is the relay that
 * PickerDataLoader makes around its request.
 */
public final class QuickMessageCallback implements Callback {
    public final Object target;

    public QuickMessageCallback(CallbackRelay relay) {
        this.target = relay;
    }

    @Override
    public void onResponse(Call call, Response response) {
                response.code();
                String json2 = new Gson().toJson(response.body());
                // The activity is reached through a CallbackRelay, then a PointConfig, then the
                // PickerDataLoader; other wiring throws ClassCastException outside the try.
                MainActivity mainActivity2 = ((PickerDataLoader) ((PointConfig) ((CallbackRelay) this.target).target).target).activity;
                try {
                    if (QuickMessageDataResult.getDataResultFromJsonString(json2).getCategory().getItem().size() > 0) {
                        QuickMessageState.hasMessages = true;
                        mainActivity2.getSharedPreferences("QuickMessagePref", Context.MODE_PRIVATE).edit().putString("QuickMessageJsonString", json2).apply();
                    } else {
                        QuickMessageState.hasMessages = false;
                    }
                    QuickMessageState.refresh(mainActivity2);
                } catch (Exception e6) {
                    e6.printStackTrace();
                    QuickMessageState.hasMessages = false;
                }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
                th.toString();
    }
}
