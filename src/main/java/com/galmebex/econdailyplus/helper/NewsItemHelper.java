/*
 * Converts API result beans into NewsItem lists and numbers items for display. Each converter
 * serializes a bean with Gson and parses the text as NewsItem, so values carry over by their JSON
 * field names. A NullPointerException anywhere makes a converter return null rather than a partial
 * list. setupNewsItemListPos then gives running position numbers to every item whose docType is
 * not 2.
 */
package com.galmebex.econdailyplus.helper;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.DDDRecommendDataResult;
import com.galmebex.econdailyplus.result.HomeDataResult;

import java.util.ArrayList;
import java.util.List;

public class NewsItemHelper {
    private static final String TAG = NewsItemHelper.class.getSimpleName();

    /**
     * 將 json data 轉成 NewsItem 格式
     *
     * @param dataResult HomeDataResult
     * @return List<NewsItem>
     */
    public static List<NewsItem> getNewsItemListFromHomeData(HomeDataResult dataResult) {
        ArrayList<NewsItem> newsItems = new ArrayList<>();

        Gson gson = new Gson();

        try {
            // A null dataResult, category or item list throws here, and the method returns null.
            List<HomeDataResult.CategoryBean.ItemBean> items = dataResult.getCategory().getItem();

            for (int i = 0; i < items.size(); i++) {
                newsItems.add(gson.fromJson(gson.toJson(items.get(i)), NewsItem.class));
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();

            return null;
        }

        return newsItems;
    }

    public static List<NewsItem> getNewsItemListFromChannelsData(ChannelsDataResult.CategoryBean categoryBean) {
        ArrayList<NewsItem> newsItems = new ArrayList<>();
        Gson gson = new Gson();

        try {
            List<ChannelsDataResult.CategoryBean.ItemBean> items = categoryBean.getItem();

            for (int i = 0; i < items.size(); i++) {
                ChannelsDataResult.CategoryBean.ItemBean item = items.get(i);
                // parseInt throws NumberFormatException for a non-numeric id; the
                // NullPointerException catch does not handle that, so it reaches the caller.
                int subCategoryId = Integer.parseInt(item.getSubCategoryId());
                String subCategoryName = item.getSubCategoryName();

                List<ChannelsDataResult.CategoryBean.ItemBean.SubCategoryItemBean> subCategoryItemBeanList = item.getSubCategoryItem();
                for (int j = 0; j < subCategoryItemBeanList.size(); j++){
                    NewsItem newsItem = gson.fromJson(gson.toJson(subCategoryItemBeanList.get(j)), NewsItem.class);
                    // Each news item is stamped with the id and name of the subcategory it was
                    // listed under.
                    newsItem.setSubCategoryId(subCategoryId);
                    newsItem.setSubCategoryName(subCategoryName);
                    newsItems.add(newsItem);
                }

            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();

            return null;
        }

        return newsItems;
    }

    public static List<NewsItem> getNewsItemListFromDDDRecomData(DDDRecommendDataResult dataResult) {
        ArrayList<NewsItem> newsItems = new ArrayList<>();

        Gson gson = new Gson();

        try {
            // A null dataResult, which Gson gives when parsing the text "null", ends in the caught
            // exception and a null return.
            List<DDDRecommendDataResult.ItemBean> items = dataResult.getItem();

            for (int i = 0; i < items.size(); i++) {
                newsItems.add(gson.fromJson(gson.toJson(items.get(i)), NewsItem.class));
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();

            return null;
        }

        return newsItems;
    }

    /**
     * Numbers items from 1 in list order, giving docType 2 items an empty position instead:
     * docTypes 1,2,1 give "1", "", "2". The items are the same objects changed in place; on an
     * exception the input list is returned with whatever positions were already set.
     */
    public static List<NewsItem> setupNewsItemListPos(List<NewsItem> dsTir)
    {
        ArrayList<NewsItem> itemList = new ArrayList<>();

        try {
            int headlineNumPos = 1;

            for (int i=0; i<dsTir.size(); i++) {

                NewsItem newsItem = dsTir.get(i);

                if (newsItem.getInfo().getDocType() != 2) {
                    newsItem.setNowPosition(String.valueOf(headlineNumPos));
                    headlineNumPos++;
                    itemList.add(newsItem);
                } else {
                    newsItem.setNowPosition("");
                    itemList.add(newsItem);
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
            return dsTir;
        }
        return itemList;
    }
}
