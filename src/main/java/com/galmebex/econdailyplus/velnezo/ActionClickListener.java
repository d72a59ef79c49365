package com.galmebex.econdailyplus.velnezo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.room.p0_2;

import com.galmebex.econdailyplus.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import analytics2.AppAnalytics;
import analytics2.EventSource;
import analytics2.RecommendCategory;
import analytics2.SpecialEventParameters;
import app.client.LazyMessageSupplier;
import coroutines.CoroutineLauncher;
import app.audio.player.StatusDialogFragment;
import signing.TaggedCallback;
import velnezo.AdLoader;

/**
 * Click handler for the delete screen. Action 0 is the back button; any other value runs the
 * delete of checked tags.
 */
public final class ActionClickListener implements View.OnClickListener {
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
                // Without a selected-tag holder the click does nothing. With one, the screen is
                // popped only when the holder's payload is a MainActivity.
                TaggedCallback holder = owner.selectedTagHolder;
                if (holder != null) {
                    Activity activity = (Activity) holder.payload;
                    if (activity != null && (activity instanceof MainActivity)) {
                        MainActivity mainActivity = (MainActivity) holder.target;
                        mainActivity.popDeleteTagFragment();
                    }
                    return;
                }
                return;
            default:
                TagList tagList = owner.tagList;
                // Analytics failures are swallowed so they never block the deletion below.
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
                    while (i < size) {
                        Object obj = tagList.get(i);
                        i++;
                        if (((TagView) obj).checked) {
                            // The pending list is created on the first checked tag; later removals
                            // append to it.
                            if (tagList.pendingTags == null) {
                                tagList.pendingTags = new TagList2();
                            }
                            tagList.pendingTags.addTag(((TagView) obj).getVelneZo());
                            tagList.remove(obj);
                            // Removing shifts the later indices and shrinks the list, so the scan
                            // restarts from index 0 instead of continuing with a stale size.
                            continue loopTag;
                        }
                    }
                    break;
                }
                // pendingTags is not reset in this method, so it also carries tags queued by
                // earlier delete clicks.
                TagList2 removedTags = tagList.pendingTags;
                AdLoader viewModel = owner.viewModel;
                Context context = owner.requireContext();
                // Tag ids are kept as strings. Each must parse as an int or the stream throws
                // NumberFormatException.
                List tagIds = (List) removedTags.getTagIds().stream().map(new TagIdParser()).collect(Collectors.toList());
                // The callback holds the removed tags. The context must be a MainActivity to reach
                // its fragment manager, or the cast throws.
                LazyMessageSupplier callback = new LazyMessageSupplier(this, 1, removedTags);
                (viewModel.loadingDialog = StatusDialogFragment.newInstance(false, true, "加載中"))
                        .show(((MainActivity) context).getSupportFragmentManager(), "Dialog");
                // The request runs in the view model's scope, so its lifetime follows the view
                // model rather than this fragment's view.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new p0_2(viewModel, callback, context, tagIds, null, 3), 3);
                return;
        }
    }
}
