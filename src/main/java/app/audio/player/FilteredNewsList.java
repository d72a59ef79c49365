/*
 * Builds the list of articles to page through and finds where the chosen article sits in it.
 * filter copies the input. When the device is online and the item at position is a NewsItem, it
 * keeps only items whose view type is in a fixed set and whose doc type is not "2", though any doc
 * type passes when pageType is "topic". It then searches the kept items for the chosen article's
 * id. Offline or with an empty list, the unfiltered copy and the caller's position come back
 * unchanged.
 */
package app.audio.player;

import android.app.Activity;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.data.SubChannelItem;

import java.util.ArrayList;
import java.util.List;

public final class FilteredNewsList {

    /**
     * Holds either the copied input or its filtered subset.
     */
    public ArrayList items;

    /**
     * Index of the chosen article in items, or -1 when it was not found or was not a NewsItem;
     * offline it is the input position.
     */
    public int selectedIndex;


    public static FilteredNewsList filter(Activity activity, List list, int position, String pageType) {
        String articleId;
        ArrayList arrayList = new ArrayList(list);
        // Breaking to this label skips the -1 assignment and keeps the index the search loop
        // found.
        search:
        {
            if (AppUtils.isNetworkConnected(activity) && arrayList.size() != 0) {
                // position is read against the original list, before any filtering.
                SubChannelItem subChannelItem = (SubChannelItem) list.get(position);
                if (subChannelItem instanceof NewsItem) {
                    articleId = String.valueOf(((NewsItem) subChannelItem).getInfo().getArticleId());
                    ArrayList filtered = new ArrayList();
                    for (Object element : list) {
                        SubChannelItem candidate = (SubChannelItem) element;
                        // Read before the cast below, so an item that is not a NewsItem still
                        // gives its view type.
                        int viewType = candidate.getViewType();
                        String docType;
                        try {
                            // An item that is not a NewsItem, or whose info is null, throws here
                            // and falls to the Gson path.
                            if (String.valueOf(
                                            ((NewsItem) candidate).getInfo().getDocType())
                                    != null)
                                docType =
                                        String.valueOf(
                                                ((NewsItem) candidate)
                                                        .getInfo()
                                                        .getDocType());
                            else
                                docType = "2";
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            try {
                                Class cls = NewsItem.class;
                                Gson gson = new Gson();
                                // Round-trips the item through JSON to read it as a NewsItem, so
                                // fields with matching names carry over.
                                NewsItem newsItem = (NewsItem) gson.fromJson(gson.toJson(candidate), cls);
                                if (String.valueOf(newsItem.getInfo().getDocType()) != null)
                                    docType = String.valueOf(newsItem.getInfo().getDocType());
                                else
                                    docType = "2";
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                // If that also fails, doc type "2" drops the item unless pageType
                                // is "topic".
                                docType = "2";
                            }
                        }
                        // Example: view type 302 with doc type "1" is kept; 302 with doc type "2"
                        // is kept only on a "topic" page; view type 5 is always dropped.
                        if ((viewType == 0
                                        || viewType == 1
                                        || viewType == 301
                                        || viewType == 3010
                                        || viewType == 3011
                                        || viewType == 302
                                        || viewType == 303
                                        || viewType == 304
                                        || viewType == 308
                                        || viewType == 310
                                        || viewType == 201
                                        || viewType == 306)
                                && (!docType.equals("2")
                                        || (pageType != null && pageType.equals("topic"))))
                            filtered.add(element);
                    }
                    // Trims spare capacity, as this list becomes the result.
                    filtered.trimToSize();
                    arrayList = filtered;
                } else {
                    // An empty id skips the search below, so the index ends as -1.
                    articleId = "";
                }
                if (!articleId.equals("") && arrayList.size() != 0) {
                    // position is reused as the loop index; example: if the chosen article is the
                    // fourth kept item, selectedIndex becomes 3.
                    for (position = 0; position < arrayList.size(); position++) {
                        SubChannelItem current = (SubChannelItem) arrayList.get(position);
                        if ((current instanceof NewsItem) && articleId.equals(String.valueOf(
                                        ((NewsItem) current).getInfo().getArticleId())))
                            break search;
                    }
                }
                // Reached when no kept item has the chosen id or there was no id to search for.
                position = -1;
            }
        }
        FilteredNewsList filter = new FilteredNewsList();
        filter.items = arrayList;
        filter.selectedIndex = position;
        return filter;
    }
}
