/*
 * Turns new-format home categories into ChannelItem lists and fills a channel with cached
 * recommendations. The category converter copies each category's fields and converts every
 * sub-item to NewsItem through a Gson round trip. The two DDD methods read the JSON saved by
 * DDDRecommendHelper, convert it with NewsItemHelper, and the setter puts up to five shuffled
 * entries into the given channel.
 */
package com.galmebex.econdailyplus.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.MainNewsRecyclerFragment;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.result.DDDRecommendDataResult;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewChannelItemHelper {
    private static final String TAG = NewChannelItemHelper.class.getSimpleName();

    public static List<ChannelItem> getChannelItemListFromNewHomeData(NewHomeDataResult.CategoryBean categoryBean) {
        ArrayList<ChannelItem> channelItems = new ArrayList<>();
        Gson gson = new Gson();

        try {
            List<NewHomeDataResult.CategoryBean.ItemBean> items = categoryBean.getItem();

            for (int i = 0; i < items.size(); i++) {
                ChannelItem channelItem = new ChannelItem();

                channelItem.setSubCategoryId(items.get(i).getSubCategoryId());
                channelItem.setSubCategoryName(items.get(i).getSubCategoryName());
                channelItem.setUdnMobileName(items.get(i).getUdnMobileName());
                channelItem.setUdnMobileType(items.get(i).getUdnMobileType());

                List<?> subChannelItems = items.get(i).getSubCategoryItem();
                // Adding NewsItem objects to a SubChannelItem list compiles only because NewsItem
                // is a SubChannelItem.
                ArrayList<SubChannelItem> newsItems = new ArrayList<>();

                for (int j = 0; j < subChannelItems.size(); j++) {
                    // Writing the loosely typed element back to JSON and parsing that text as
                    // NewsItem turns whatever Gson produced for it into the typed class.
                    newsItems.add(gson.fromJson(gson.toJson(subChannelItems.get(j)), NewsItem.class));
                }

                channelItem.setSubCategoryItem(newsItems);

                channelItems.add(channelItem);
            }

            return channelItems;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelItems;
    }

    //-----------------------
    // 智慧推薦模組
    //-----------------------

    public static List<NewsItem> getRandomDDDList(List<NewsItem> dddItems, int count) {
        // Unlike HomeChannelHelper's version, errors are caught here. Asking for more entries than
        // exist returns all of them shuffled, so count 5 over three entries gives three, and a
        // null list gives an empty result.
        ArrayList<NewsItem> tmpList = new ArrayList<>();

        try {
            // 將 dddList 資料隨機打亂，再取 前面 count 筆
            Collections.shuffle(dddItems);

            for (int i = 0; i < count; i++) {
                tmpList.add(dddItems.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmpList;
    }


    /**
     * 取得暫存的智慧推薦新聞列表
     */
    public static List<NewsItem> getDDDSubCategoryItem(Context context) {

        // The empty string means nothing is cached. A stored "null" gives a null result, so this
        // method then returns null from the conversion.
        String recommendJson = DDDRecommendHelper.getInstance(context).getDDDRecommendJson();

        if (recommendJson.equals("")) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            DDDRecommendDataResult dddRecommendDataResult = gson.fromJson(recommendJson, DDDRecommendDataResult.class);
            List<NewsItem> dddNewsItems = NewsItemHelper.getNewsItemListFromDDDRecomData(dddRecommendDataResult);

            return dddNewsItems;
        }

    }

    public static void setDDDSubCategoryItem(Context context, boolean isFindChannel, ChannelItem channelItem) {
        // Replaces channelItem's sub items with the recommendations; when no JSON is cached, the
        // channel is left as it was.
        String recommendJson = DDDRecommendHelper.getInstance(context).getDDDRecommendJson();

        if (recommendJson.equals("")) {
            // 什麼都不做
            return;
        } else {
            Gson gson = new Gson();
            DDDRecommendDataResult dddRecommendDataResult = gson.fromJson(recommendJson, DDDRecommendDataResult.class);
            List<NewsItem> dddNewsItems = NewsItemHelper.getNewsItemListFromDDDRecomData(dddRecommendDataResult);

            // Up to five entries; with fewer cached, all of them are used, in shuffled order.
            List<NewsItem> dddRandomItems = NewChannelItemHelper.getRandomDDDList(dddNewsItems, 5);

            setRandomDDDNewsItemList(dddRandomItems);

            ArrayList<SubChannelItem> subChannelItems = new ArrayList<>();
            // The new list replaces the channel's old sub items rather than adding to them.
            subChannelItems.addAll(dddRandomItems);

            channelItem.setSubCategoryItem(subChannelItems);
        }
    }

    private static void setRandomDDDNewsItemList(List<NewsItem> dddRandomItems) {

        int viewType = MainNewsRecyclerFragment.NO_VIEW_TYPE;
    }
}
