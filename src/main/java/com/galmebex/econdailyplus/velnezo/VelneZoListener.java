/*
 * Reacts when a tag is chosen in the fragment's tag list, and gives the list access to the host
 * activity.
 */
package com.galmebex.econdailyplus.velnezo;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class VelneZoListener implements TagHost {
    public final VelneZoFragment fragment;

    public VelneZoListener(VelneZoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagChanged(TagView tag) {
        VelneZoFragment fragment = this.fragment;
        fragment.tagList.selectTag(tag);
        // In mode 0, the cached news for the tag is shown at once and a fresh load is then
        // requested; in any other mode only the selection changes. The tag id must be numeric for
        // parseInt.
        if (fragment.tagList.mode == 0) {
            String tagId = tag.getVelneZo().tagId;
            String tagName = tag.getVelneZo().tagName;
            ArrayList newsItems = VelneZoFragment.toTagList(fragment.viewModel.getTagNews(Integer.parseInt(tagId)));
            fragment.trackingListener.updateData(tagId, tagName, newsItems);
            fragment.viewModel.loadTagNews(fragment.requireActivity(), Integer.parseInt(tagId), tag.getVelneZo().tagName);
            String payload = tag.getVelneZo().tagName;
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this.fragment.getActivity();
    }
}
