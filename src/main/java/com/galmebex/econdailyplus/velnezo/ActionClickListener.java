/*
 * Wires the two buttons of the tag deletion page, picked by the action code given at construction.
 * Action 0 pops the page through the host activity. Any other code reports a delete click, then
 * moves every checked TagView out of the fragment's tag list into the list's pendingTags. It then
 * shows a loading dialog and hands the removed tags' ids, as Integers, to the view model's
 * deleteTag with a TagDeleteCallback holding this listener and those tags. All state is read from
 * the owning TagDeleteFragment, which must be attached, since requireContext throws otherwise.
 */
package com.galmebex.econdailyplus.velnezo;

import android.content.Context;
import android.view.View;


import com.galmebex.econdailyplus.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.RecommendCategory;
import analytics2.SpecialEventParameters;
import app.audio.player.StatusDialogFragment;
import velnezo.VelneZoViewModel;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 means the back button; every other value runs the deletion path.
     */
    public final int action;
    public final TagDeleteFragment fragment;

    public ActionClickListener(TagDeleteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        TagDeleteFragment owner = this.fragment;
        switch (currentAction) {
            case 0:
                // Without the host activity the click does nothing.
                MainActivity holder = owner.selectedTagHolder;
                if (holder != null) {
                    holder.popDeleteTagFragment();
                    return;
                }
                return;
            default:
                TagList tagList = owner.tagList;
                // Analytics errors are swallowed, so a failed report never stops the deletion
                // below.
                try {
                    SpecialEventParameters specialParams = new SpecialEventParameters(null, "刪除", null, null, null, null, null, null, null, null, null, null);
                    AppAnalytics.sendEvent(owner.requireContext(), "click_item", "tag_event", owner.pageName, AppAnalytics.buildTrackingPath(EventSource.app_mine, RecommendCategory.INSTANCE), "app_myedn", AppAnalytics.getSubTypeLabel(RecommendCategory.INSTANCE), null, null, specialParams, null, null);
                } catch (Exception e) {
                    e.toString();
                }
                // Remove every checked tag, restarting the scan after each removal
                loopTag:
                while (true) {
                    int i = 0;
                    int size = tagList.size();
                    // i is advanced before the check and the list shrinks on removal, so the scan
                    // restarts from 0 after each hit. For example, [A checked, B, C checked]
                    // removes A, rescans and removes C, then a full pass over [B] finds nothing
                    // and breaks.
                    while (i < size) {
                        Object obj = tagList.get(i);
                        i++;
                        if (((TagView) obj).checked) {
                            if (tagList.pendingTags == null) {
                                tagList.pendingTags = new TagList2();
                            }
                            tagList.pendingTags.addTag(((TagView) obj).getVelneZo());
                            tagList.remove(obj);
                            continue loopTag;
                        }
                    }
                    break;
                }
                TagList2 removedTags = tagList.pendingTags;
                // Null only when no checked tag has ever been collected into this list; then no
                // dialog or request is made.
                if (removedTags == null) {
                    return;
                }
                VelneZoViewModel viewModel = owner.viewModel;
                Context context = owner.requireContext();
                // Each id must be numeric text; TagIdParser throws NumberFormatException
                // otherwise, before the dialog is shown.
                List tagIds = (List) removedTags.getTagIds().stream().map(new TagIdParser()).collect(Collectors.toList());
                TagDeleteCallback callback = new TagDeleteCallback(this, removedTags);
                viewModel.setLoadingDialog(StatusDialogFragment.newInstance(false, true, "加載中"));
                // The context is cast to MainActivity, so the fragment must be hosted by one.
                viewModel.getLoadingDialog().show(((MainActivity) context).getSupportFragmentManager(), "Dialog");
                viewModel.deleteTag(tagIds, callback);
                return;
        }
    }
}
