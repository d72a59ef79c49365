/*
 * Builds the home channel's NewsItem list. flatInstantNewsInHomeNewsToNewsItems merges home items
 * with high-weight channel items, and topicChangePosition moves the first docType 2 item to index
 * 3. addDDDRecommendData inserts three cached recommendations after the fifth item. Each method
 * returns a new list: on failure the first two return null and the recommendation merge returns a
 * copy of its input.
 */
package com.galmebex.econdailyplus.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.DDDRecommendDataResult;
import com.galmebex.econdailyplus.result.HomeDataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 使用於頂部 Home 首頁的頻道列表
public class HomeChannelHelper {

    /**
     * The category code that marks home data; any other code makes the flattening return null.
     */
    public static final String HOME_CODE = "1001";

    /**
     * A channel item needs at least this weight to join the home list: a weight of 70 is kept and
     * 69 is dropped.
     */
    private static final int WEIGHT_LIMIT = 70;

    // 在首頁開始往下第五則後面插三則智慧推薦文章
    private static final int DDD_INSERT_NEWS_INDEX = 5;
    private static final int DDD_INSERT_NEWS_COUNT = 3;

    private static final String TAG = "NewsItemHelper";

    public static List<NewsItem> addDDDRecommendData(Context context, List<NewsItem> dataNewsItems) {

        // itemList starts as a copy of the input, so that copy is what comes back when anything
        // below throws; dataNewsItems itself is never changed.
        ArrayList<NewsItem> itemList = new ArrayList<>();
        Gson gson = new Gson();

        try {
            itemList.addAll(dataNewsItems);

            String dddRecommendJson = DDDRecommendHelper.getInstance(context).getDDDRecommendJson();

            // Only the empty string is checked here. A stored "null" parses to a null result, the
            // conversion then returns null, and dddItems.size() throws, which leaves the plain
            // copy.
            if (dddRecommendJson.equals("")) {
                return itemList;
            }

            List<NewsItem> dddItems = NewsItemHelper.getNewsItemListFromDDDRecomData(gson.fromJson(dddRecommendJson, DDDRecommendDataResult.class));

            // 比對如果跟第一頁有一樣文章就過濾掉
            for (int i = 0; i < dddItems.size(); i++) {

                int currArticleId = dddItems.get(i).getInfo().getArticleId();

                // Compares against the first five input items. An input with fewer than five items
                // throws here, and the copy comes back without recommendations.
                for (int j = 0; j < 5; j++) {

                    int firstPageArticleId = dataNewsItems.get(j).getInfo().getArticleId();
                    if (currArticleId == firstPageArticleId) {
                        dddItems.remove(dddItems.get(i));
                        // Steps back because removal shifts later entries into slot i.
                        i--;
                        break;
                    }
                }
            }

            // 將 dddList 資料隨機打亂，再取 前面三筆
            List<NewsItem> tmpList = HomeChannelHelper.getRandomDDDList(dddItems, DDD_INSERT_NEWS_COUNT);
            // With fewer than three entries left, getRandomDDDList throws before this line, so
            // either all three are inserted at index 5 or none are.
            itemList.addAll(DDD_INSERT_NEWS_INDEX, tmpList);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * Shuffles the caller's list in place and returns its first count entries. A count larger than
     * the list size throws IndexOutOfBoundsException, which this method does not catch.
     */
    public static List<NewsItem> getRandomDDDList(List<NewsItem> dddItems, int count) {
        ArrayList<NewsItem> tmpList = new ArrayList<>();

        // 將 dddList 資料隨機打亂，再取 前面 count 筆
        Collections.shuffle(dddItems);

        for (int i = 0; i < count; i++) {
            tmpList.add(dddItems.get(i));
        }

        return tmpList;
    }

    // 首頁 flat Instant News In HomeNews
    public static List<NewsItem> flatInstantNewsInHomeNewsToNewsItems(HomeDataResult homeDataResult, ChannelsDataResult channelsDataResult) {
        ArrayList<NewsItem> itemList = new ArrayList<>();

        try {
            // Both conversions run before the home-code check, so a null channelsDataResult throws
            // here and the method returns null.
            List<NewsItem> channelsNewsItems = NewsItemHelper.getNewsItemListFromHomeData(homeDataResult);
            List<NewsItem> subChannelsNewsItems = NewsItemHelper.getNewsItemListFromChannelsData(channelsDataResult.getCategory());

            // 如果不是首頁資料就不往下做運算
            if (!homeDataResult.getCategory().getCode().equals(HOME_CODE)) {
                return null;
            }

            // Home items keep their order and come first; qualifying channel items are appended
            // after them in channel order.
            itemList.addAll(channelsNewsItems);

            // With no channel items at all, the result is null rather than the home items alone.
            if (subChannelsNewsItems.size() != 0) {

                for (int i = 0; i < subChannelsNewsItems.size(); i++) {

                    NewsItem currSubItem = subChannelsNewsItems.get(i);

                    if (currSubItem.getInfo().getWeight() >= WEIGHT_LIMIT) {
                        int currSubArticleId = currSubItem.getInfo().getArticleId();

                        boolean isSameArticleId = false;

                        // 比對首頁列表是否已有相同文章
                        for (int j = 0; j < channelsNewsItems.size(); j++) {

                            if (currSubArticleId == channelsNewsItems.get(j).getInfo().getArticleId()) {
                                isSameArticleId = true;
                                break;
                            }
                        }

                        if (!isSameArticleId) {
                            itemList.add(currSubItem);
                        }
                    }
                }
            } else {
                return null;
            }

        } catch(NullPointerException npe) {
            npe.printStackTrace();
            // A null anywhere in the inputs or their info objects gives null instead of a partial
            // list.
            return null;
        }

        return itemList;
    }


    // TOPIC Change Position
    public static List<NewsItem> topicChangePosition(List<NewsItem> dsTir) {
        // Returns null when no docType 2 item exists or it is already first. For example, with the
        // topic at index 5, [a0..a6] becomes [a0,a1,a2,a5,a3,a4,a6].
        ArrayList<NewsItem> itemList = new ArrayList<>();

        try {
            // 找出現在主題的這則文章在哪個位置
            int topicPos = -1;
            int size = dsTir.size();
            for (int i = 0; i < size; i++) {

                if (dsTir.get(i).getInfo().getDocType() == 2) {
                    topicPos = i;
                    break;
                }
            }

            // 主題文章在這個範圍內才有作用
            if (topicPos > 0) {

                // 如果主題文章在第四則以外就把他插到第四順位，而後面全部往後加一個
                if (topicPos >= 3) {

                    for (int i = 0; i < dsTir.size(); i++) {
                        if (i == 3) {
                            itemList.add(dsTir.get(topicPos));
                            continue;
                        }
                        if (i > 3 && i <= topicPos) {
                            itemList.add(dsTir.get(i - 1));
                            continue;
                        }
                        itemList.add(dsTir.get(i));
                    }

                } else { // 如果在第四則之內就要把 第四則到這則之間的文章往前推一個，而最後把主題文章插到第四順位

                    for (int i = 0; i < size; i++) {

                        if (i >= topicPos && i < 3) {
                            itemList.add(dsTir.get(i + 1));
                            continue;
                        }

                        if (i == 3) {
                            itemList.add(dsTir.get(topicPos));
                            continue;
                        }

                        itemList.add(dsTir.get(i));
                    }
                }

            } else {

                // 不需要做變更，回傳 null
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return itemList;
    }
}
