package app.pager;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders list items by their photoList: SortComparator's kind 7, moved here with its lines
 * unchanged (its other kinds belong to other lists and to library comparators).
 */
public final class PhotoListComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        JSONObject firstItem = (JSONObject) obj;
        JSONObject secondItem = (JSONObject) obj2;
        // Net order: an item whose photoList is not ad_banner comes first, then an item
        // without photoList, then an ad_banner item. Two ad_banner items compare as "1" vs
        // "1", giving 0.
        boolean has = firstItem.has("photoList");
        String leftKey = "1";
        String firstBanner;
        String rightKey;
        if (has) {
            if (firstItem.optString("photoList").equals("ad_banner")) {
                firstBanner = "1";
                rightKey = "0";
            } else {
                rightKey = "1";
                firstBanner = "0";
            }
        } else {
            rightKey = "0";
            firstBanner = "0";
        }
        if (secondItem.has("photoList")) {
            if (secondItem.optString("photoList").equals("ad_banner")) {
                rightKey = "1";
                leftKey = firstBanner;
            }
        } else {
            leftKey = firstBanner;
        }
        return leftKey.compareTo(rightKey);
    }
}
