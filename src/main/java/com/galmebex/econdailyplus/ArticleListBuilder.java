/*
 * Turns article JSON into the maps and sectioned lists a feed screen uses. toArticleMap flattens
 * one article's nested info, entity and country objects, plus its photo and tag lists, into a
 * single HashMap. groupIntoSections first sets the MainActivity ad flags from network state, the
 * label and the matching jsonMapList entry. It then inserts copies of the first article, marked as
 * native or banner ads, at fixed positions in the caller's list. Finally it cuts the list into
 * groups of three, each tagged with a section letter that depends on where an ad or photo item
 * sits.
 */
package com.galmebex.econdailyplus;

import android.os.AsyncTask;

import com.galmebex.econdailyplus.helper.AppUtils;

import app.pager.PhotoListComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. groupIntoSections rebuilds the two static ad items on every call and
 * writes several MainActivity static flags.
 */
public abstract class ArticleListBuilder extends AsyncTask {

    /**
     * Template for banner slots: a copy of the first article's fields, with photoList set to
     * ad_banner when a banner flag allows it. The same object may be inserted at two positions.
     */
    public static JSONObject bannerAdItem;
    /**
     * Template for the native slot: the same copy of the first article, with photoList set to
     * ad_native.
     */
    public static JSONObject nativeAdItem;

    /**
     * Returns a flat map holding type and belongCategoryCode from the arguments, plus the article
     * fields found. A section absent from the article simply leaves its keys out. Throws
     * JSONException when a present info, entity or country value is not a JSON object, or when a
     * photoList or tagList value is not a JSON array.
     */
    public static HashMap toArticleMap(JSONObject article, String type, String belongCategoryCode) throws JSONException {
        HashMap map = new HashMap<>();
        map.put("type", type);
        map.put("belongCategoryCode", belongCategoryCode);
        if (article.has("info")) {
            // optString yields the JSON text whether info is stored as a nested object or as a
            // string, so re-parsing it handles both forms.
            JSONObject info = new JSONObject(article.optString("info"));
            map.put("articleId", info.optString("articleId"));
            map.put("reporter", info.optString("reporter"));
            map.put("categoryId", info.optString("categoryId"));
            map.put("categoryName", info.optString("categoryName"));
            // The map key publishTime is filled from the presentDate field.
            map.put("publishTime", info.optString("presentDate"));
            map.put("offlineTime", info.optString("offlineTime"));
            map.put("postDate", info.optString("postDate"));
            map.put("weight", info.optString("weight"));
            map.put("url", info.optString("url"));
            map.put("recommend", info.optString("recommend"));
            map.put("reporter", info.optString("reporter"));
            map.put("docType", info.optString("docType"));
            map.put("memberOnly", info.optString("memberOnly"));
            try {
                if (info.optString("words") != null) {
                    map.put("words", info.optString("words"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (article.has("entity")) {
            JSONObject entity = new JSONObject(article.optString("entity"));
            map.put("headline", entity.optString("headline"));
            map.put("subHeadline", entity.optString("subHeadline"));
            map.put("body", entity.optString("body"));
            map.put("summary", entity.optString("summary"));
        }
        if (article.has("country")) {
            JSONObject country = new JSONObject(article.optString("country"));
            map.put("countryName", country.optString("countryName"));
            map.put("countryFlag", country.optString("countryFlag"));
            map.put("placeName", country.optString("placeName"));
        }
        // An empty-string photoList is treated like a missing one and adds no key.
        if (article.has("photoList") && !article.optString("photoList").equals("")) {
            // The ad markers are kept as plain strings, because they are not arrays and would fail
            // to parse below.
            if (article.optString("photoList").equals("ad_banner")) {
                map.put("photoList", article.optString("photoList"));
            } else if (article.optString("photoList").equals("ad_native")) {
                map.put("photoList", article.optString("photoList"));
            } else {
                // Any other value must parse as a JSON array and is stored as its normalised JSON
                // text. A nested array and a string form of the same array yield the same text.
                map.put("photoList", new JSONArray(article.optString("photoList")).toString());
            }
        }
        if (article.has("tagList") && !article.optString("tagList").equals("")) {
            map.put("tagList", new JSONArray(article.optString("tagList")).toString());
        }
        return map;
    }

    /**
     * Returns a list of JSONObjects shaped {type, items}, where items holds up to three articles,
     * or null if a JSONException occurs. articleArr must contain JSONObjects and is modified in
     * place by the ad insertions. An empty list fails at get(0) with an IndexOutOfBoundsException,
     * which is not caught here.
     */
    public static ArrayList groupIntoSections(String labelName, String labelCode, ArrayList articleArr) {
        ArrayList result = new ArrayList<>();
        String section;
        JSONArray groupMember = new JSONArray();
        JSONObject sectionDict;
        // Scratch buffer for reordering a group of three. Its first three slots are overwritten on
        // each use, so one buffer serves every group.
        JSONArray tmpArr = new JSONArray();

        bannerAdItem = new JSONObject();
        nativeAdItem = new JSONObject();

        try {
            // Copies every top-level field of the first article into both ad items, so an ad slot
            // looks like that article apart from the photoList marker set below. The same value
            // objects are referenced from both items and the article.
            Iterator<String> keys = ((JSONObject) articleArr.get(0)).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object obj = ((JSONObject) articleArr.get(0)).get(key);
                bannerAdItem.put(key, obj);
                nativeAdItem.put(key, obj);
            }

            // The ad flags follow the enabled settings only when the device is online and the
            // label is not the member area; otherwise every list ad flag is cleared.
            if (AppUtils.isNetworkConnected(MainActivity.instance) && !labelName.equals("會員專區")) {
                MainActivity.showListBanner = MainActivity.listBannerEnabled;
                MainActivity.showBannerAt8 = MainActivity.bannerAt8Enabled;
                MainActivity.showBannerAt14 = MainActivity.bannerAt14Enabled;
                MainActivity.showExtraBanner = MainActivity.extraBannerEnabled;
                MainActivity.showTasteBanner = MainActivity.tasteBannerEnabled;
            } else {
                MainActivity.showListBanner = false;
                MainActivity.showBannerAt8 = false;
                MainActivity.showBannerAt14 = false;
                MainActivity.showExtraBanner = false;
                MainActivity.showTasteBanner = false;
            }

            // The member banner ignores the label and depends on connectivity alone.
            if (!AppUtils.isNetworkConnected(MainActivity.instance))
                MainActivity.showMemberBanner = false;
            else {
                MainActivity.showMemberBanner = MainActivity.memberBannerEnabled;
            }

            // Runs after the defaults above, so whatever applyAdSettings changes for the matching
            // category type is what the placement steps read. Every entry whose name matches is
            // applied, in list order.
            for(int i = 0; i < MainActivity.jsonMapList.size(); i++) {
                if (((Map) MainActivity.jsonMapList.get(i)).get("name").equals(labelName)) {
                    AppUtils.applyAdSettings(((Map) MainActivity.jsonMapList.get(i)).get("type").toString());
                }
            }

            if (!labelName.equals("會員專區")) {
                // The taste label checks its own banner flag in place of the general list flag. In
                // both cases the banner item only gets its ad_banner marker here; it is placed in
                // the list solely by the index 8 and 14 steps.
                if (labelName.equals("品味")) {
                    //品味banner
                    if ((MainActivity.showTasteBanner || MainActivity.showBannerAt8 || MainActivity.showBannerAt14) && bannerAdItem.has("photoList"))
                        bannerAdItem.remove("photoList");
                    if (MainActivity.showTasteBanner || MainActivity.showBannerAt8 || MainActivity.showBannerAt14)
                        bannerAdItem.put("photoList", "ad_banner");
                } else {
                    if ((MainActivity.showListBanner || MainActivity.showBannerAt8 || MainActivity.showBannerAt14) && bannerAdItem.has("photoList"))
                        bannerAdItem.remove("photoList");
                    if (MainActivity.showListBanner || MainActivity.showBannerAt8 || MainActivity.showBannerAt14)
                        bannerAdItem.put("photoList", "ad_banner");
                }

                // Whether a native ad is wanted is decided by category code, not label name. Any
                // photoList copied from the first article is replaced so that the slot is
                // recognised as an ad.
                if (AppUtils.isNativeAdOn(labelCode)) {
                    //native
                    if (nativeAdItem.has("photoList"))
                        nativeAdItem.remove("photoList");
                    nativeAdItem.put("photoList", "ad_native");
                    // The caller's list is changed in place. With fewer than 4 articles no native
                    // ad is inserted.
                    if (articleArr.size() >= 4)
                        articleArr.add(4, nativeAdItem);
                }

                // Positions are counted after the native insert. Example: 13 articles become 14
                // with the native ad at 4, then 15 with a banner at 8, then 16 with the same
                // banner object at 14.
                if (MainActivity.showBannerAt8 && articleArr.size() > 8)
                    articleArr.add(8, bannerAdItem);

                if (MainActivity.showBannerAt14 && articleArr.size() > 14)
                    articleArr.add(14, bannerAdItem);
            } else {
                // In the member area only the marker is set; nothing is inserted into the list.
                if (MainActivity.showMemberBanner && bannerAdItem.has("photoList"))
                    bannerAdItem.remove("photoList");
                if (MainActivity.showMemberBanner)
                    bannerAdItem.put("photoList", "ad_banner");
            }

            // number of items in the current group that carry a photoList
            int photoItemCount = 0;
            // Cuts the list into consecutive groups, closing a group when it reaches three items
            // or at the last item. Example: 7 items give groups of items 0–2, 3–5 and 6.
            for (int i = 0; i < articleArr.size(); i++) {
                // photoItemCount is reset at the end of every pass, so when a group closes it
                // reflects only whether the item just added has a photoList.
                if (((JSONObject) articleArr.get(i)).has("photoList"))
                    photoItemCount++;
                groupMember.put(articleArr.get(i));
                // A group gets section C unless the photo checks below choose another letter. A
                // final group, and a group whose closing item has no photoList, stay C.
                section = "C";
                if (groupMember.length() < 3 && i != articleArr.size() -1) {  //每組不超過3個文章
                    // When the list length is a multiple of three, the group simply keeps filling
                    // until it holds three.
                    if ((articleArr.size() - 3) % 3 == 0)     //尾數
                        continue;
                    int lastMember = articleArr.size() % 3;
                    if (groupMember.length() != articleArr.size() - lastMember)
                        continue;

                    sectionDict = new JSONObject();
                    sectionDict.put("type", section).put("items", groupMember);
                    result.add(sectionDict);
                    groupMember = new JSONArray();
                } else {
                    // This branch is reached only with a full group of three, because the last
                    // item is excluded here, so indexes 0 to 2 below are valid.
                    if (photoItemCount != 0 && i != articleArr.size() -1) {
                        if (photoItemCount == 1) {
                            ArrayList<JSONObject> sortArray = new ArrayList<>();
                            for (int ii=0;ii<groupMember.length();ii++)
                                sortArray.add(groupMember.getJSONObject(ii));
                            // PhotoListComparator sets the order after sorting; the loop below
                            // only moves a native ad to the front.
                            Collections.sort(sortArray,new PhotoListComparator());
                            groupMember = new JSONArray();
                            for (int a=0;a<sortArray.size();a++){
                                groupMember.put(sortArray.get(a));
                            }
                            // move the native ad to the front, keeping the order of the others
                            for (int b=0;b<groupMember.length();b++){
                                if (groupMember.getJSONObject(b).has("photoList")){
                                    if (groupMember.getJSONObject(b).optString("photoList").equals("ad_native")){
                                        // Example: with the native ad at index 1, [x, ad, y]
                                        // becomes [ad, x, y]; at index 2, [x, y, ad] also becomes
                                        // [ad, x, y].
                                        if (b==0){
                                            tmpArr.put(0,groupMember.get(0));
                                            tmpArr.put(1,groupMember.get(1));
                                            tmpArr.put(2,groupMember.get(2));
                                        }
                                        if (b==1){
                                            tmpArr.put(0,groupMember.get(1));
                                            tmpArr.put(1,groupMember.get(0));
                                            tmpArr.put(2,groupMember.get(2));
                                        }
                                        if (b==2){
                                            tmpArr.put(0,groupMember.get(2));
                                            tmpArr.put(1,groupMember.get(0));
                                            tmpArr.put(2,groupMember.get(1));
                                        }
                                        // Each remove shifts the later items down, so these calls
                                        // drop two items and the out-of-range third call removes
                                        // nothing. The indexed puts then overwrite and append
                                        // until the group holds tmpArr's three items in order.
                                        groupMember.remove(0);
                                        groupMember.remove(1);
                                        groupMember.remove(2);
                                        groupMember.put(0, tmpArr.get(0));
                                        groupMember.put(1, tmpArr.get(1));
                                        groupMember.put(2, tmpArr.get(2));
                                        break;
                                    }
                                }
                            }
                            // Section letters for this case: E when the third item is a banner ad,
                            // else G when the first is the native ad, else B. A group holding both
                            // ads gets E, because the banner check comes first.
                            if (groupMember.getJSONObject(2).has("photoList")&&groupMember.getJSONObject(2).optString("photoList").equals("ad_banner")) {
                                section = "E";
                            }

                            else if (groupMember.getJSONObject(0).has("photoList")&&groupMember.getJSONObject(0).optString("photoList").equals("ad_native")){
                                section = "G";
                            }
                            else
                                section = "B";
                        }
                        else if (photoItemCount == 3 || photoItemCount == 2)
                        {
                            ArrayList<JSONObject> sortArray = new ArrayList<>();
                            for (int ii=0;ii<groupMember.length();ii++)
                                sortArray.add(groupMember.getJSONObject(ii));
                            Collections.sort(sortArray,new PhotoListComparator());
                            groupMember = new JSONArray();
                            for (int a=0;a<sortArray.size();a++){
                                groupMember.put(sortArray.get(a));
                            }
                            // move the native ad to the front, keeping the order of the others
                            for (int b=0;b<groupMember.length();b++){
                                if (groupMember.getJSONObject(b).has("photoList")){
                                    if (groupMember.getJSONObject(b).optString("photoList").equals("ad_native")){
                                        if (b==0){
                                            tmpArr.put(0,groupMember.get(0));
                                            tmpArr.put(1,groupMember.get(1));
                                            tmpArr.put(2,groupMember.get(2));
                                        }
                                        if (b==1){
                                            tmpArr.put(0,groupMember.get(1));
                                            tmpArr.put(1,groupMember.get(0));
                                            tmpArr.put(2,groupMember.get(2));
                                        }
                                        if (b==2){
                                            tmpArr.put(0,groupMember.get(2));
                                            tmpArr.put(1,groupMember.get(0));
                                            tmpArr.put(2,groupMember.get(1));
                                        }
                                        groupMember.remove(0);
                                        groupMember.remove(1);
                                        groupMember.remove(2);
                                        groupMember.put(0, tmpArr.get(0));
                                        groupMember.put(1, tmpArr.get(1));
                                        groupMember.put(2, tmpArr.get(2));
                                        break;
                                    }
                                }
                            }
                            if (groupMember.getJSONObject(2).has("photoList")&&groupMember.getJSONObject(2).optString("photoList").equals("ad_banner")) {
                                section = "D";
                            }
                            else if (groupMember.getJSONObject(0).has("photoList")&&groupMember.getJSONObject(0).optString("photoList").equals("ad_native")){
                                section = "F";
                            }
                            else
                                section = "A";
                        } else {
                            // Any other nonzero count is labelled with the literal section name
                            // default.
                            section = "default";
                        }
                    }
                    // Each emitted section keeps its own JSONArray, because groupMember is
                    // replaced right after it is stored.
                    sectionDict = new JSONObject();
                    sectionDict.put("type", section).put("items", groupMember);
                    result.add(sectionDict);
                    groupMember = new JSONArray();
                }
                photoItemCount = 0;
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error anywhere returns null rather than a partial list, but ad items already
            // inserted into articleArr stay there.
            return null;
        }
    }
}
