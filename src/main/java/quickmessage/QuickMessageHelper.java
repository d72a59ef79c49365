package quickmessage;

import android.content.Context;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.galmebex.econdailyplus.result.QuickMessageDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-message ticker of the home list: the cached quick messages (prefs QuickMessagePref,
 * stored by the quick-message request) and the headline rotation in the list's top row.
 */
public final class QuickMessageHelper {
    /** How long each headline stays before the next one shows. */
    public static final long ROTATION_MS = 5000L;

    /** The cached quick messages, newest first, as the server sent them. */
    public static List items = new ArrayList();
    /** The present date of the headline shown first. */
    public static String presentDate = "";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable rotation;

    private QuickMessageHelper() {
    }

    /** Reads the cached quick messages; an empty or unreadable cache leaves no items. */
    public static void load(Activity activity) {
        String json = activity.getSharedPreferences("QuickMessagePref", Context.MODE_PRIVATE).getString("QuickMessageJsonString", "");
        List loaded = new ArrayList();
        try {
            QuickMessageDataResult result = QuickMessageDataResult.getDataResultFromJsonString(json);
            if (result != null && result.getCategory() != null && result.getCategory().getItem() != null) {
                loaded.addAll(result.getCategory().getItem());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        items = loaded;
    }

    public static void setPresentDate(String date) {
        presentDate = date;
    }

    /**
     * Shows the headlines of items in turn in the title view, one every ROTATION_MS, starting after
     * the first. A new rotation replaces the one running; it stops when the activity finishes.
     */
    public static void startRotation(Activity activity, TextView titleView, String categoryTitle, List rotationItems) {
        if (rotation != null) {
            handler.removeCallbacks(rotation);
        }
        rotation = new Runnable() {
            int index = 0;

            @Override
            public void run() {
                if (activity.isFinishing() || rotationItems.isEmpty()) {
                    return;
                }
                index = (index + 1) % rotationItems.size();
                QuickMessageDataResult.CategoryBean.ItemBean item = (QuickMessageDataResult.CategoryBean.ItemBean) rotationItems.get(index);
                titleView.setText(item.getEntity().getHeadline());
                handler.postDelayed(this, ROTATION_MS);
            }
        };
        handler.postDelayed(rotation, ROTATION_MS);
    }
}
