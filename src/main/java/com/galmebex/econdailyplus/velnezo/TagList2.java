/*
 * A list of TagItem entries that add, addTag and addAndSync keep unique by tagId. It is stored as
 * a JSON array string under the preference key "velneZo". load rebuilds a list from that string
 * through TagItem's JSON constructor, and save writes it back through toJson. toString joins the
 * tag names with commas.
 */
package com.galmebex.econdailyplus.velnezo;

import prefs.PrefsStore;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;

import java.util.Iterator;

import app.news.feed.AnimationHelper;
import app.news.feed.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class TagList2 extends java.util.ArrayList /* ArrayList<TagItem> */ {

    public static TagList2 load(Context ctx) {
        SharedPreferences prefs = (SharedPreferences) PrefsStore.getInstance(ctx).preferences;
        // load returns null rather than an empty list in four cases: nothing is stored, the string
        // is empty (as save writes for an empty list), the array does not parse, or no element
        // parses.
        String tracking = prefs.getString("velneZo", null);
        if (tracking != null && !tracking.equals("")) {
            TagList2 trackedList = new TagList2();

            JSONArray trackingDataArray;
            try {
                trackingDataArray = new JSONArray(tracking);
            } catch (JSONException e) {
                e.toString();
                Logger logger = AnimationHelper.logger;
                return null;
            }

            for (int i = 0; i < trackingDataArray.length(); i++) {
                try {
                    JSONObject trackingDataAtIndex = trackingDataArray.getJSONObject(i);
                    // A malformed element is skipped and the rest still load; for example, three
                    // elements with one missing "startDate" give a two-item list.
                    trackedList.addTag(new TagItem(trackingDataAtIndex));
                } catch (JSONException e) {
                    e.toString();
                    Logger logger = AnimationHelper.logger;
                }
            }

            if (trackedList.size() > 0) {
                return (TagList2)trackedList;
            }
        }

        return null;
    }

    @Override
    public final boolean add(Object o) {
        // Routing add through addTag keeps tag ids unique.
        return addTag((TagItem) o);
    }

    public void addAndSync(TagItem node, FragmentActivity act) {
        if (this.indexOfTagId(node.tagId) < 0) {
            TagSynchronizerHelper tagHelper = new TagSynchronizerHelper(act);
            // The sync date is set only when the tag is actually new.
            tagHelper.setTagSyncDate("1");
            super.add(node);
        }
    }

    // 同一 tagId 只加入一次
    public boolean addTag(TagItem node) {
        if (this.indexOfTagId(node.tagId) < 0) {
            return super.add(node);
        }

        // A duplicate is reported as success without changing the list, so the return value cannot
        // tell an addition from a skip.
        return true;
    }

    public java.util.ArrayList getTagIds() {
        java.util.ArrayList tagIdArray = new java.util.ArrayList();
        Iterator n = this.iterator();

        while(n.hasNext()) {
            tagIdArray.add(((TagItem) n.next()).tagId);
        }

        return tagIdArray;
    }

    /**
     * Linear scan with equals that returns the first matching index, or -1.
     */
    public int indexOfTagId(String tagId) {
        for (int i = 0; i < this.size(); i++) {
            if (((TagItem) this.get(i)).tagId.equals(tagId)) {
                return i;
            }
        }

        return -1;
    }

    public void save(FragmentActivity ctx) {
        PrefsStore prefs = PrefsStore.getInstance(ctx);

        String jsonStr;
        // An empty list is saved as an empty string, which load reads back as null.
        if (this.size() == 0) {
            jsonStr = "";
        } else {
            JSONArray json = new JSONArray();
            Iterator n = this.iterator();

            while (n.hasNext()) {
                try {
                    json.put(((TagItem)n.next()).toJson());
                } catch (JSONException e) {
                    e.toString();
                    Logger logger = AnimationHelper.logger;
                }
            }

            jsonStr = json.toString();
        }

        prefs.putString("velneZo", jsonStr);
    }

    @Override
    public String toString() {
        String result = "";

        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            String tagName = ((TagItem) iterator.next()).tagName;
            // Empty names are skipped so no doubled commas appear: names A, "" and B give "A,B".
            if (!tagName.isEmpty()) {
                if (result.isEmpty()) {
                    result = tagName;
                    continue;
                }
                result = result + "," + tagName;
            }
        }

        return result;
    }
}
