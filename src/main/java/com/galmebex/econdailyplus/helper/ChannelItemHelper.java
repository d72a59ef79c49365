/*
 * Turns server payloads (favorite lists, generic map lists, notification data and share data) into
 * NewsItem rows typed as SubChannelItem, mostly by writing a source object to JSON with Gson and
 * reading it back as NewsItem or one of its bean types. It also converts rows back into org.json
 * JSONObject lists, orders first-level news by weight and then publish time, and assigns the
 * integer view types that choose each row's layout. setupChannelPlug is the main assembly step: it
 * calls initNewsItemViewType, then reads and writes static ad flags and channel settings on
 * MainActivity, and splices placeholder ad, speed-news and hashtag rows into the list at fixed
 * offsets.
 */
package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteNewResponse;
import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteViewData;
import com.galmebex.econdailyplus.notification.data.NotificationListData;
import com.galmebex.econdailyplus.notification.data.NotificationSubItemData;
import com.galmebex.econdailyplus.share.data.VipShareListData;

import config.ChannelFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for Retrofit data usage
 */


public class ChannelItemHelper {

    private static final String TAG = "ChannelItemHelper";



    /**
     * Maps a type string to a view type: "latestnews" gives 303, "hotnews" gives 304, anything
     * else 0. The argument's equals is called, so a null type throws NullPointerException.
     * getV3ViewType returns the same two codes for these strings, so changing one mapping without
     * the other makes the two paths disagree.
     */
    public static int getBloombergViewType(String udnMobileType) {

        int TYPE = 0;
        if (udnMobileType.equals("latestnews")) {
            TYPE = 303;
        } else if (udnMobileType.equals("hotnews")){
            TYPE = 304;
        }

        return TYPE;
    }

    /**
     * Each favorite response is written to JSON and read back as a NewsItem, so only JSON keys
     * that match NewsItem's field names carry over and every other field keeps its default. Output
     * order follows data.getResponses(); an empty response list gives an empty result, and a null
     * one throws.
     */
    public static List<SubChannelItem> getChannelItemsFromArticleFavoriteViewData(ArticleFavoriteViewData data) {

        Gson gson = new Gson();
        List<SubChannelItem> channelItems = new ArrayList<>();
        List<ArticleFavoriteNewResponse> articleFavoriteNewResponses = data.getResponses();

        for (int i = 0; i < articleFavoriteNewResponses.size(); i++) {

            ArticleFavoriteNewResponse response = articleFavoriteNewResponses.get(i);
            String articleFavoriteNewResponseJson = gson.toJson(response);

            NewsItem newsItem = gson.fromJson(articleFavoriteNewResponseJson, NewsItem.class);

            /**
             * TEST
             */
            if(i == 0){
                String x = gson.toJson(newsItem);
            }


            channelItems.add(newsItem);
        }

        return channelItems;
    }

    /**
     * Builds each NewsItem field by field from a generic map. Gson fills InfoBean from the whole
     * map, then specific keys whose names differ from InfoBean's are copied in by hand. The
     * entity, country and tag beans are always created new, so none of them is null on the result,
     * even when the map lacks every matching key.
     */
    public static List<SubChannelItem> getChannelItemsFromListMap(List<Map<String, Object>> dataList) {

        Gson gson = new Gson();
        List<SubChannelItem> channelItems = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {

            Map<String, Object> map = dataList.get(i);
            String json = gson.toJson(map);
            NewsItem newsItem = new NewsItem();

            // The whole map goes into InfoBean, so keys that match InfoBean field names are filled
            // here and all other keys are skipped; the checks below cover the keys that need
            // another name or type.
            NewsItem.InfoBean infoBean = gson.fromJson(json, NewsItem.InfoBean.class);

            if (map.containsKey("belongCategoryCode")){
                // toString of the value must be a plain integer such as "12"; a form like "12.0"
                // makes parseInt throw NumberFormatException, which nothing in this method
                // catches, so the whole conversion fails rather than just this item.
                int belongCategoryCode = Integer.parseInt(map.get("belongCategoryCode").toString());
                infoBean.setUpperCategoryId(belongCategoryCode);
            }

            if (map.containsKey("publishTime")){
                // The map's publishTime is written into the present-date field; any publish-time
                // field Gson filled above is left as it was.
                infoBean.setPresentDate(map.get("publishTime").toString());
            }


            if (map.containsKey("freeTime")) {
                infoBean.setFreeTime(map.get("freeTime").toString());
            }
            if (map.containsKey("memberFreeTime")){
                infoBean.setMemberFreeTime(map.get("memberFreeTime").toString());
            }
            if (map.containsKey("freeTimeType")) {
                // Same parsing rule as belongCategoryCode: the text must be an integer literal or
                // the whole conversion throws.
                int freeTimeType = Integer.parseInt(map.get("freeTimeType").toString());
                infoBean.setFreeTimeType(freeTimeType);
            }


            newsItem.setInfo(infoBean);


            // Only the headline is copied into a fresh EntityBean; other entity fields stay at
            // their defaults.
            NewsItem.EntityBean entityBean = new NewsItem.EntityBean();
            if (map.containsKey("headline")) {
                entityBean.setHeadline(map.get("headline").toString());
            }

            newsItem.setEntity(entityBean);


            //公司，縣市
            NewsItem.CountryBean countryBean = new NewsItem.CountryBean();
            // The country bean always exists; when countryName or placeName is missing, that field
            // just stays at its default.
            if (map.containsKey("countryName")) {
                countryBean.setCountryName(map.get("countryName").toString());
            }

            if (map.containsKey("placeName")) {
                countryBean.setPlaceName(map.get("placeName").toString());
            }


            newsItem.setCountry(countryBean);


            // Tags start empty. Any failure below (missing key, null or empty value, malformed
            // JSON) is caught and printed by the outer catch, so the item keeps whatever tags were
            // added before the failure, possibly none, and the loop goes on to the next map.
            ArrayList<NewsItem.TagListBean> tagListBeans = new ArrayList<>();

            try {
                // Check if the key exists in the map
                if (!map.containsKey("tagList")) {
                    throw new RuntimeException("map does not contain tagList key");
                }

                // Get the raw object; handle null explicitly
                Object tagListObj = map.get("tagList");
                if (tagListObj == null) {
                    throw new RuntimeException("tagList object is null");
                }

                // The value must turn into JSON array text; for example
                // [{"tagId":1,"tagName":"A"}] yields one TagListBean(1, "A").
                String tagListJson = tagListObj.toString();
                if (tagListJson.isEmpty()) {
                    throw new RuntimeException("tagList string is empty");
                }

                // Parse JSON; wrap failures in a RuntimeException
                try {
                    JSONArray jsonArray = new JSONArray(tagListJson);
                    // Iterate through the JSON array and create TagListBean objects
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(k);
                        // getInt and getString throw JSONException when a key is missing or has
                        // the wrong type, so one bad element ends tag parsing for this item while
                        // the tags before it are kept.
                        int tagId = jsonObject.getInt("tagId");
                        String tagName = jsonObject.getString("tagName");
                        NewsItem.TagListBean tagListBean = new NewsItem.TagListBean(tagId, tagName);
                        tagListBeans.add(tagListBean);
                    }
                } catch (JSONException je) {
                    // rethrow with the raw JSON for context
                    throw new RuntimeException("Failed to parse tagList JSON: " + tagListJson, je);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            newsItem.setTagList(tagListBeans);

            //TEST
            if(i == 0){
                String x = gson.toJson(newsItem);
            }

            channelItems.add(newsItem);
        }

        return channelItems;
    }



    /**
     * Each notification entry is rebuilt by passing its entity, info, photo-list and tag-list
     * objects through Gson into the matching NewsItem bean types. Photos and tags are each wrapped
     * in a one-element unmodifiable list, so later code that adds to or removes from those lists
     * gets UnsupportedOperationException.
     */
    public static List<SubChannelItem> getChannelItemsFromNotificationViewData(NotificationSubItemData data){

        Gson gson = new Gson();
        List<SubChannelItem> channelItemList = new ArrayList<>();

        List<NotificationListData> listDataList = data.getSubCategoryItem();

        for (int i = 0; i < listDataList.size(); i++ ){
            NotificationListData dataList = listDataList.get(i);

            NewsItem newsItem = new NewsItem();

            NewsItem.EntityBean entityBean = gson.fromJson(gson.toJson(dataList.getEntity()), NewsItem.EntityBean.class);
            NewsItem.InfoBean infoBean = gson.fromJson(gson.toJson(dataList.getInfo()), NewsItem.InfoBean.class);
            // getPhotoList() and getTagList() are each read back as a single bean, so their JSON
            // must be an object; JSON array text here makes Gson throw.
            NewsItem.PhotoListBean photoListBean = gson.fromJson(gson.toJson(dataList.getPhotoList()), NewsItem.PhotoListBean.class);

            NewsItem.TagListBean tagListBean = gson.fromJson(gson.toJson(dataList.getTagList()), NewsItem.TagListBean.class);

            newsItem.setEntity(entityBean);
            newsItem.setInfo(infoBean);

            // If the source photo list is null, gson.toJson gives "null", fromJson returns null,
            // and requireNonNull throws NullPointerException, which ends the whole conversion. The
            // tag list below follows the same rule.
            newsItem.setPhotoList(Collections.<NewsItem.PhotoListBean>unmodifiableList(new ArrayList<NewsItem.PhotoListBean>(1) {{
                add(Objects.requireNonNull(photoListBean));
            }}));


            newsItem.setTagList(Collections.<NewsItem.TagListBean>unmodifiableList(new ArrayList<NewsItem.TagListBean>(1) {{
                add(Objects.requireNonNull(tagListBean));
            }}));

            /**
             * TEST
             */
            String x = gson.toJson(newsItem);

            channelItemList.add(newsItem);
        }


        return channelItemList;

    }

    /**
     * Converts only the element at index i, so the result always has exactly one item; an index
     * outside responses throws IndexOutOfBoundsException. As with favorites, the NewsItem is
     * filled by sending the response through Gson JSON.
     */
    public static List<SubChannelItem> getChannelItemsFromVipShareViewData(List<VipShareListData> responses , int i) {

        Gson gson = new Gson();

        List<SubChannelItem> channelItemList = new ArrayList<>();

            VipShareListData response = responses.get(i);
            NewsItem newsItem = gson.fromJson(gson.toJson(response), NewsItem.class);


            /**
             * TEST
             */
            String x = gson.toJson(newsItem);


            channelItemList.add(newsItem);

        return channelItemList;
    }



    /**
     * Writes each item to JSON with Gson and parses the text again as an org.json JSONObject,
     * keeping list order. Both branches call gson.toJson(Object), which uses the runtime class, so
     * they produce the same form. A null input, or any JSONException such as a null element
     * turning into "null", returns null instead of a partial list.
     */
    public static List<JSONObject> getOldListTypeFromChannelItems(List<SubChannelItem> channelItemList) {

        List<JSONObject> oldNewsListTypeList;
        if (channelItemList == null) {
            return null;
        }
        Gson gson = new Gson();

        try {
            oldNewsListTypeList = new ArrayList<>();
            for (int i = 0; i < channelItemList.size(); i++) {


                SubChannelItem items = channelItemList.get(i);

                if (items instanceof NewsItem) {

                    String newsItemJson = gson.toJson((NewsItem) items);
                    JSONObject jsonObject = new JSONObject(newsItemJson);
                    oldNewsListTypeList.add(jsonObject);
                }else {

                    String channelItemJson = gson.toJson(items);
                    JSONObject jsonObject = new JSONObject(channelItemJson);
                    oldNewsListTypeList.add(jsonObject);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return oldNewsListTypeList;
    }


    /**
     * Same conversion for a plain NewsItem list: null input or any JSONException returns null, and
     * an empty list gives an empty list.
     */
    public static List<JSONObject> getOldListTypeFromNewsItems(List<NewsItem> newsList) {

        List<JSONObject> oldNewsListTypeList;
        if (newsList == null) {
            return null;
        }
        Gson gson = new Gson();

        try {
            oldNewsListTypeList = new ArrayList<>();
            for (int i = 0; i < newsList.size(); i++) {

                String newsItemJson = gson.toJson(newsList.get(i));
                JSONObject jsonObject = new JSONObject(newsItemJson);
                oldNewsListTypeList.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return oldNewsListTypeList;
    }

    ///////////////////////////////////////////////////////
    //////////////////First Level Item Sort////////////////
    ///////////////////////////////////////////////////////

    /**
     * 第一層頻道列表排序
     *
     * 以class NewsItemSortComparator 實作 sort
     */
    public static class NewsItemSortComparator implements Comparator<NewsItem> {

        /**
         * Decides whether sorting happens at all. If it is null, equals throws inside compare's
         * try, so every pair compares as 0.
         */
        private final String mBelongCategoryCode;
        public NewsItemSortComparator(String belongCategoryCode) {
            mBelongCategoryCode = belongCategoryCode;
        }

        @Override
        public int compare(NewsItem o1, NewsItem o2) {

            try {
                //分類 5641 不排序
                if (!mBelongCategoryCode.equals("5641")) {

                    if(o1.getInfo() == null )
                        return 0;

                    int news1weight = o1.getInfo().getWeight();
                    int news2weight = o2.getInfo().getWeight();

                    if (news1weight > news2weight) {
                        return -1;
                    } else if (news2weight > news1weight) {
                        return 1;
                    } else {
                        // Date descending
                        return o2.getInfo().getPublishTime().compareTo(o1.getInfo().getPublishTime());
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
                e.toString();
            }


            return 0;
        }
    }

    ///////////////////////////////////////////////////////
    //////////////////SubChannel Item Sort/////////////////
    ///////////////////////////////////////////////////////
    //Init newsList
    public static List<SubChannelItem> initNewsItemViewType(List<NewsItem> newsList) {

        List<SubChannelItem> tempChannelItems = new ArrayList<>();
        SubChannelItem channelItem;

        for (int i = 0; i < newsList.size(); i++) {

            channelItem = newsList.get(i);

                if (i == 0) {
                    channelItem.setViewType(1);  //第一筆
                } else {
                    channelItem.setViewType(0);     //其他為0

                }
                tempChannelItems.add(channelItem);

            int viewType = tempChannelItems.get(i).getViewType();
        }
        if (tempChannelItems.size() != 0) {
            return tempChannelItems;
        }
        return null;
    }

    /**
     * Sets each channel's view type from its type string through the two-entry mapping in
     * getBloombergViewType; every channel is kept, with unmatched ones getting 0. An empty input
     * returns null.
     */
    public static List<ChannelItem> initChannelItemViewTypeFromBloomberg(List<ChannelItem> channelList){

        List<ChannelItem> tempChannelItems = new ArrayList<>();
        ChannelItem channel;

        for (int i = 0 ; i < channelList.size() ; i ++){

            channel = channelList.get(i);

            channel.setViewType(getBloombergViewType(channel.getUdnMobileType()));

            tempChannelItems.add(channel);
        }

        if( tempChannelItems.size() != 0 ){
            return tempChannelItems;
        }

        return null;
    }

    /**
     * 取得Channel的類別
     * 有對應類別的 channel 會加入 tempItem
     */
    public static int getV3ViewType(String udnMobileTypeName, List<ChannelItem> tempItem, ChannelItem channel) {
        int TYPE = 0 ;

        if (udnMobileTypeName.equals("headlines")) {
            tempItem.add(channel);
            TYPE = 3010;
        }

        if (udnMobileTypeName.equals("headlines_2")){
            tempItem.add(channel);
            TYPE = 3011;
        }

        if (udnMobileTypeName.equals("special")){
            tempItem.add(channel);
            TYPE = 316;
        }

        if (udnMobileTypeName.equals("vipnews")){ //會員專區
            tempItem.add(channel);
            TYPE = 302;
        }
        if (udnMobileTypeName.equals("latestnews")){ //最新新聞
            tempItem.add(channel);
            TYPE = 303;
        }
        if (udnMobileTypeName.equals("hotnews")){   //熱門文章
            tempItem.add(channel);
            TYPE = 304;
        }

        if (udnMobileTypeName.equals("publication")){  //出版書籍
            tempItem.add(channel);
            TYPE = 305;
        }

        if (udnMobileTypeName.equals("contest")){  //線上活動
            tempItem.add(channel);
            TYPE = 311;
        }
        if (udnMobileTypeName.equals("keywords")){  //相關關鍵字
            tempItem.add(channel);
            TYPE = 307;
        }
        if (udnMobileTypeName.equals("topic")){   //相關專題
            tempItem.add(channel);
            TYPE = 308;
        }
        if (udnMobileTypeName.equals("database")){   //資料庫典藏
            tempItem.add(channel);
            TYPE = 309;
        }
        if (udnMobileTypeName.equals("authors")){   //作者新文
            tempItem.add(channel);
            TYPE = 310;
        }
        if (udnMobileTypeName.equals("marketing")) {
            tempItem.add(channel);
            TYPE = 313;
        }
        if (udnMobileTypeName.equals("business")) {
            tempItem.add(channel);
            TYPE = 314;
        }
        if (udnMobileTypeName.equals("systex")){
            tempItem.add(channel);
            TYPE = 202;
        }
        if(udnMobileTypeName.equals("recommendation")){
            tempItem.add(channel);
            TYPE = 306;
        }
        return TYPE;
    }


    /**
     * Gives every channel its view type but returns only those with a recognized type, in their
     * original order. Channels with unknown types are set to 0 and left out of the result. A null
     * list returns an empty list. Any exception, such as a null type string, is printed, and the
     * channels collected up to that point are returned.
     */
    public static List<ChannelItem> initChannelItemViewType(List<ChannelItem> channelList) {

        List<ChannelItem> tempItem = new ArrayList<>();
        ChannelItem channel;

        if (channelList == null) {
            return tempItem;
        }

        /**
         * set channel item content type
         */

        try {
            for (int i = 0; i < channelList.size(); i++) {

                channel = channelList.get(i);

                channel.setViewType(getV3ViewType(channel.getUdnMobileType(), tempItem, channel));
            }
            int x = tempItem.size();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempItem;
    }


    /**
     * Sorts the article ids of items that carry a display position into three comma-joined strings
     * by position, each placed in a Bundle with a block label. Positions below 6 form block 1; 6
     * to 8 form the recommended block, whose last non-empty rule becomes ruleId; 9 up to loopTimes
     * form block 2; higher positions are skipped. Example with 12 items: positions 0, 1, 7 and 10
     * give article1Id "a,b", article2Id "c" and article3Id "d".
     */
    public static void sendExposureGAFA(Context context, List<NewsItem> itemList) {

        if (context == null) {
            return;
        }

        //********* Now sending data Exposure Analysis
        ArrayList<String> articlePosition1 = new ArrayList<>();   // 一般新聞區塊 1
        ArrayList<String> articlePosition2 = new ArrayList<>();   // 推薦新聞區塊
        ArrayList<String> articlePosition3 = new ArrayList<>();   // 一般新聞區塊 2

        String article1Id = "";
        String article2Id = "";
        String article3Id = "";
        String ruleId = "";


        // 計算總 item count
        int totalSize = itemList.size();
        // Upper bound for the third block: 18, or the item count when that is smaller, so with 12
        // items a position of 15 is skipped.
        int loopTimes = 18;
        if (totalSize < 18){
            loopTimes = itemList.size();
        }


        //取出現在傳遞Item 的 ArticleId
        for (int i = 0; i < itemList.size(); i++ ){

            NewsItem item = itemList.get(i);


            // Items with an empty position string are skipped. A null position throws
            // NullPointerException, and non-numeric text makes parseInt throw.
            if (!item.getNowPosition().equals("")){
                String artId = String.valueOf(item.getInfo().getArticleId());

                int position = Integer.parseInt(item.getNowPosition());

                if (position < 6 ) {
                    articlePosition1.add(artId);

                } else if (position >= 6 && position < 9) {
                    articlePosition2.add(artId);

                    if (item.getInfo().getRule() != null) {
                        if (!item.getInfo().getRule().equals("")){
                            ruleId = item.getInfo().getRule();
                        }

                    }

                } else if (position >= 9 && position <= loopTimes){
                    articlePosition3.add(artId);

                }
            }
        }

        //文章1 區段 ( 一般新聞區塊 1)
        if (articlePosition1.size() != 0) {

            // 取出articleId
            for (int j = 0; j < articlePosition1.size(); j++) {

                String currentId = articlePosition1.get(j);
                // Joins ids with commas and no trailing separator, e.g. ids 101 and 205 become
                // "101,205"; the other two blocks use the same pattern.
                if (j == 0) {
                    article1Id += currentId;
                } else {
                    article1Id += "," + currentId;
                }
            }
        }


        //文章2 區段 ( 推薦新聞區塊)
        if (articlePosition2.size() != 0){

            // 取出articleId
            for (int j = 0; j < articlePosition2.size(); j++){

                String currentId = articlePosition2.get(j);
                if (j ==0){
                    article2Id += currentId;
                } else {
                    article2Id += "," + currentId;
                }
            }

        }

        //文章3 區段 ( 一般新聞區塊 2)
        if (articlePosition3.size() != 0){

            // 取出articleId
            for (int k = 0; k < articlePosition3.size(); k++){
                String currentId = articlePosition3.get(k);
                if (k ==0){
                    article3Id += currentId;
                } else {
                    article3Id += "," + currentId;
                }
            }
        }


        if (articlePosition1.size() != 0) {

            Bundle bundle = new Bundle();
            bundle.putString("item_name", article1Id);
            bundle.putString("position", "首頁 - 一般新聞區塊 1");
        }


        if (articlePosition2.size() != 0) {

            Bundle bundle = new Bundle();
            bundle.putString("item_name", article2Id);
            bundle.putString("origin", "DDD");
            bundle.putString("rule_id", ruleId);
            bundle.putString("position", "首頁 - 推薦新聞");
        }


        if (articlePosition3.size() != 0) {

            Bundle bundle = new Bundle();
            bundle.putString("item_name", article3Id);
            bundle.putString("position", "首頁 - 一般新聞區塊 2");
        }

    }


    /**
     * Builds the final row list for a news channel. View types come from initNewsItemViewType, and
     * placeholder SubChannelItems are then inserted at fixed indices, their view types marking ad,
     * speed-news and hashtag rows. First it resets MainActivity's static ad-active flags from the
     * member type and per-channel settings, so any code reading those flags afterwards sees the
     * values left by the latest call.
     */
    public static List<SubChannelItem> setupChannelPlug(List<NewsItem> tempNews, String newsTitle, String channelType, int layoutID){

        // This list is changed in place below. tempNews should be non-empty, because
        // initNewsItemViewType returns null for an empty list.
        List<SubChannelItem> subChannelList = initNewsItemViewType(tempNews);


        /********  Import Channel Item Square banner   *********/

        if (!AppUtils.showsAds(MainActivity.memberType)) {

            // Members without ads get every ad switched off; for everyone else, each active flag
            // is copied from its matching enabled flag.
            MainActivity.topAdActive = false;

            MainActivity.sponsorAdActive = false;

            MainActivity.middleAdActive = false;

            MainActivity.lowerAdActive = false;

            MainActivity.partnerAdActive = false;

            MainActivity.memberAdActive = false;

            MainActivity.bannerAdActive = false;

            MainActivity.tasteAdActive = false;

            MainActivity.extraAdActive = false;

        } else {

            MainActivity.topAdActive = MainActivity.topAdEnabled;

            MainActivity.sponsorAdActive = MainActivity.sponsorAdEnabled;

            MainActivity.middleAdActive = MainActivity.middleAdEnabled;

            MainActivity.lowerAdActive = MainActivity.lowerAdEnabled;

            MainActivity.partnerAdActive = MainActivity.partnerAdEnabled;


            MainActivity.memberAdActive = MainActivity.memberAdEnabled;

            MainActivity.bannerAdActive = MainActivity.bannerAdEnabled;

            MainActivity.tasteAdActive = MainActivity.tasteAdEnabled;

            MainActivity.extraAdActive = MainActivity.extraAdEnabled;

        }

        // Per-channel settings can then override the flags. Each entry whose name equals newsTitle
        // passes its type to AppUtils.applyAdSettings; an entry with no name value throws
        // NullPointerException on equals.
        for (int k = 0; k < MainActivity.channelSettingList.size(); k++ ){
            if (MainActivity.channelSettingList.get(k).get("name").equals(newsTitle)){
                String typeIn = MainActivity.channelSettingList.get(k).get("type").toString();
                AppUtils.applyAdSettings(typeIn);
            }
        }


            /**
             * 一般新聞
             */
            if (layoutID != 101 && !MainActivity.adsHidden && !channelType.equals("6")) {
                {
                    // Ad rows are added only when layoutID is not 101, ads are not hidden and
                    // channelType is not "6"; a null channelType throws in that check when the
                    // first two conditions hold. The "會員專區" channel gets only a top row of type
                    // 103, and only when memberAdActive is set.
                    if (newsTitle.equals("會員專區")) {     //會員專區

                        SubChannelItem memberAdItem = new SubChannelItem();
                        if (MainActivity.memberAdActive){
                            memberAdItem.setViewType(103);
                            subChannelList.add(0, memberAdItem);
                        }

                    } else {

                        SubChannelItem topAdItem = new SubChannelItem();


                        // position is 0 once a top row sits at index 0 and 1 otherwise. Later
                        // inserts subtract it so each ad lands after the same number of news rows
                        // either way, e.g. the text row goes to index 2 with a top row and index 1
                        // without, always just after the first news item.
                        int position = 1;
                        if (!AppUtils.isPayingMember(MainActivity.memberType)) {

                            // Non-paying members get a top row of type 103 at index 0 when the
                            // relevant flag is on: tasteAdActive for the "品味" channel and
                            // topAdActive for every other channel.
                            if (newsTitle.equals("品味")) {

                                if (!MainActivity.tasteAdActive) {
                                    position = 1;
                                } else {
                                    // 放在第一則
                                    topAdItem.setViewType(103);
                                    subChannelList.add(0, topAdItem);

                                    position = 0;
                                }

                            } else {

                                if (!MainActivity.topAdActive) {
                                    position = 1;
                                } else {
                                    // 放在第一則
                                    topAdItem.setViewType(103);
                                    subChannelList.add(0, topAdItem);

                                    position = 0;
                                }
                            }
                        }


                        // A settings entry for this channel with type "99" and an odd weight
                        // switches the same topAdItem object to type 108. It is inserted only if
                        // it is not already at index 0; if it is, that row simply changes from 103
                        // to 108. An even weight such as 4 changes nothing, and a weight that is
                        // not an integer makes Integer.valueOf throw.
                        for (int j = 0; j < MainActivity.channelSettingList.size(); j++) {
                            if (MainActivity.channelSettingList.get(j).get("name").equals(newsTitle) && MainActivity.channelSettingList.get(j).get("type").equals("99")) {
                                if (Integer.valueOf(MainActivity.channelSettingList.get(j).get("weight").toString() ) % 2 != 0 ){
                                    topAdItem.setViewType(108);
                                    if (position != 0) {
                                        subChannelList.add(0, topAdItem);
                                    }

                                    position = 0;
                                }
                            }
                        }



                            // With native ads on, a text row (106) follows the first news item,
                            // and middle (104) and lower (105) rows go to index 8 and 14 minus
                            // position. Otherwise there is no text row and the middle and lower
                            // rows move one slot earlier, to 7 and 13 minus position. Each insert
                            // needs the list to be longer than its nominal index, so short lists
                            // skip it.
                            if (AppUtils.isNativeAdOn(channelType)) {

                                SubChannelItem textAdItem = new SubChannelItem();
                                textAdItem.setViewType(106);

                                if (subChannelList.size() > 2) {
                                    subChannelList.add(2 - position, textAdItem);   // 放在第3項
                                }


                                if (MainActivity.middleAdActive) {
                                    if (subChannelList.size() > 8) {

                                        SubChannelItem middleAdItem = new SubChannelItem();
                                        middleAdItem.setViewType(104);
                                        subChannelList.add(8 - position, middleAdItem);
                                    }

                                }

                                if (MainActivity.lowerAdActive) {

                                    if (subChannelList.size() > 14) {
                                        SubChannelItem lowerAdItem = new SubChannelItem();
                                        lowerAdItem.setViewType(105);
                                        subChannelList.add(14 - position, lowerAdItem);
                                    }
                                }

                            } else {

                                if (MainActivity.middleAdActive) {
                                    if (subChannelList.size() > 7) {
                                        SubChannelItem middleAdItem = new SubChannelItem();
                                        middleAdItem.setViewType(104);
                                        subChannelList.add(7 - position, middleAdItem);
                                    }
                                }

                                if (MainActivity.lowerAdActive) {
                                    if (subChannelList.size() > 13) {
                                        SubChannelItem lowerAdItem = new SubChannelItem();
                                        lowerAdItem.setViewType(105);
                                        subChannelList.add(13 - position, lowerAdItem);
                                    }
                                }
                            }

                    }
                }
            }

        //===================================


        /********  Important Speed News for the first item   *********/
        if (ChannelFlags.enabled){

            // When ChannelFlags.enabled, a speed-news row (201) goes to index 0 ahead of every ad
            // row, except for channel type "6"; this shifts every row inserted above by one.
            if (channelType == null || !channelType.equals("6")) {
                SubChannelItem speedNewsItem = new SubChannelItem();
                speedNewsItem.setViewType(201);
                subChannelList.add(0, speedNewsItem);
            }

        }


        /********  For taste & lifeStyle HashTag Read More   *********/

        if (newsTitle.equals("品味")) {

            // The condition repeats the speed-news check, so the "品味" hashtag row (317) lands at
            // index 1, right after the speed-news row, when that row was added, and at index 0
            // otherwise.
            if (ChannelFlags.enabled && (channelType == null || !channelType.equals("6"))) {

                SubChannelItem hashTagItem = new SubChannelItem();
                hashTagItem.setViewType(317);                          // hashtag list read more
                subChannelList.add(1, hashTagItem);
            } else {


                SubChannelItem hashTagItem = new SubChannelItem();
                hashTagItem.setViewType(317);                          // hashtag list read more
                subChannelList.add(0, hashTagItem);
            }

        }

        return subChannelList;

    }
}
