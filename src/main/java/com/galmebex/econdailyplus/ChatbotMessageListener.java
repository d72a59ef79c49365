package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.result.MenuDataResult;

import org.json.JSONObject;

import java.util.ArrayList;

import analytics2.AppAnalytics;
import analytics2.Category2;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import news.FeedListener;

/**
 * The chatbot page's messages on the main screen (MainActivityListener's handleWebMessage, its
 * taskId 27, moved here since that merged listener can't compile whole). Messages are JSON objects
 * with an "action" field. An empty string or "close" closes the page, and "minify" minimizes it;
 * "click_start" logs the chatbot start. Unknown actions are ignored. Malformed JSON or a null
 * message is caught and printed. Its "click_news" (MainActivity.openArticle) waits for the
 * article page and comes with MainActivityListener.
 */
public final class ChatbotMessageListener implements FeedListener {
    public final MainActivity activity;

    public ChatbotMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleWebMessage(String ms) {
        try {
            MainActivity activity = this.activity;
            if (ms.isEmpty()) {
                activity.setMinimized(false);
            } else {
                JSONObject jsonObject = new JSONObject(ms);
                if (jsonObject.optString("action").equals("close")) {
                    activity.setMinimized(false);
                } else if (jsonObject.optString("action").equals("minify")) {
                    activity.setMinimized(true);
                } else if (jsonObject.optString("action").equals("click_start")) {
                    String categoryId;
                    String categoryName;
                    ArrayList categoryItems = activity.categoryItems;
                    if (categoryItems != null && !categoryItems.isEmpty()) {
                        // currentFragmentId indexes categoryItems directly. An index past the end
                        // throws IndexOutOfBoundsException, which the outer catch swallows, so no
                        // event is logged.
                        categoryId = ((MenuDataResult) activity.categoryItems.get(MainActivity.currentFragmentId)).getCode();
                        categoryName = ((MenuDataResult) activity.categoryItems.get(MainActivity.currentFragmentId)).getName();
                        // Code "1001" is tracked under ListeningIndex with no sub-type or item
                        // keys; any other code builds Category2 from its code and name.
                        if (categoryId.equals("1001")) {

                            EventCategory CAT_HOME = EventCategory.home_event;
                            EventSource src = EventSource.app_bot;
                            ListeningIndex listeningIndex = ListeningIndex.INSTANCE;
                            MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(src, listeningIndex), "app_bot", AppAnalytics.getSubTypeLabel((ListeningIndex) listeningIndex), (String) null, (String) null, MainActivity.defaultShareText);
                        } else {

                            EventCategory CAT_HOME = EventCategory.home_event;
                            MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(EventSource.app_bot, new Category2(categoryId, categoryName)), "app_bot", AppAnalytics.getSubTypeLabel(new Category2(categoryId, categoryName)), AppAnalytics.getSubTypeKey(new Category2(categoryId, categoryName)), AppAnalytics.getItemKey(new Category2(categoryId, categoryName)), MainActivity.defaultShareText);
                        }

                        SpecialEventParameters eventParam2 = new SpecialEventParameters((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, null, (String) null, (String) null, (Integer) null, (String) null, (Integer) null);

                        activity.trackAnalyticsEvent("click_chatbot_start", (String) MainActivity.trackingParams.get("custom_page"), eventParam2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
