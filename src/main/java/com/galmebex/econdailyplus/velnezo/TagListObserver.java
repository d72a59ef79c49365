/*
 * Observes the tag map LiveData and keeps the fragment's tag view or news listener in step with
 * it. Without a trackingListener, it rebinds the tag list view through
 * VelneZoFragment.bindTagList. Otherwise it picks the selected tag, or else the first tag in the
 * view model's tag list, and passes that tag's cached news to trackingListener.updateData.
 */
package com.galmebex.econdailyplus.velnezo;

import android.view.View;

import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.velnezo.data.TagListData;

import java.util.List;
import java.util.Map;

public final class TagListObserver implements Observer {
    public final VelneZoFragment fragment;
    public final View tagListView;

    public TagListObserver(VelneZoFragment fragment, View tagListView) {
        super();

        this.fragment = fragment;
        this.tagListView = tagListView;
    }

    @Override
    public final void onChanged(Object second) {
        String tagId = "";
        String tagName = "";
        // Only cast; the map's contents are not read, so any change simply triggers the refresh.
        Map map = (Map)second;
        VelneZoFragment fragment = this.fragment;
        if (fragment.trackingListener == null) {
            VelneZoFragment.bindTagList(fragment, this.tagListView);
        } else {
            // 沒有選取的 tag 時，改用清單中的第一個
            TagView selectedTag = fragment.tagList.getSelectedTag();
            if (selectedTag == null) {
                if (fragment.viewModel.getTagListData().getValue() != null) {
                    if (!((List)fragment.viewModel.getTagListData().getValue()).isEmpty()) {
                        // The id is kept as a number in TagListData, so it is turned into a String
                        // here and parsed back with Integer.parseInt below.
                        tagId = String.valueOf(((TagListData)((List)fragment.viewModel.getTagListData().getValue()).get(0)).getTagId());
                        tagName = ((TagListData)((List)fragment.viewModel.getTagListData().getValue()).get(0)).getTagName();
                    }
                }
            } else {
                tagId = selectedTag.getVelneZo().tagId;
                tagName = selectedTag.getVelneZo().tagName;
            }

            boolean isEmpty = "".equals(tagId);
            // An empty id means there is neither a selection nor any listed tag, so no update is
            // sent.
            if (!isEmpty) {
                fragment.trackingListener.updateData(tagId, tagName, VelneZoFragment.toTagList(fragment.viewModel.getTagNews(Integer.parseInt(tagId))));
            }
        }
    }
}
