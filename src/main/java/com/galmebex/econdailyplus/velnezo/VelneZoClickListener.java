/*
 * Handles clicks on the tag screen's controls, with the action chosen at construction. Action 0
 * toggles delete mode on the fragment's TagList and installs TagDeleteClickListener instances,
 * which reach the fragment through this listener. Action 1 logs an analytics event and slides in a
 * TagDeleteFragment filled from the host activity's tag view model. Action 2 logs an event and
 * triggers the drawer's member button. Any other action switches to the fragment's tabType tab.
 * Every action except 0 casts the host activity to MainActivity.
 */
package com.galmebex.econdailyplus.velnezo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.data.TagListData;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import app.news.feed.AnimationHelper;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.SpecialEventParameters;
import analytics2.RecommendCategory;

import velnezo.VelneZoViewModel;

public final class VelneZoClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; it picks the onClick branch.
     */
    public final int action;
    public final VelneZoFragment fragment;

    public VelneZoClickListener(VelneZoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int actionType = this.action;
        RecommendCategory slugStartView = RecommendCategory.INSTANCE;
        VelneZoFragment fragment = this.fragment;
        switch (actionType) {
            case 0:
                // 切換刪除模式
                TagList tagList = fragment.tagList;
                // A second click while already in mode 1 only drops the pending tags; the mode,
                // the buttons and the cover stay as they are, and leaving the mode is left to
                // TagDeleteClickListener.
                if (tagList.mode == 1) {
                    if (tagList.pendingTags != null) {
                        tagList.pendingTags.clear();
                        tagList.pendingTags = null;
                    }
                } else {
                    // Entering mode 1 swaps ivDelete for the delete button and shows the
                    // activity-level cover, so that a tap on the cover can leave the mode.
                    tagList.setMode(1);
                    fragment.getView().findViewById(R.id.ivDelete).setVisibility(View.GONE);
                    fragment.getView().findViewById(R.id.delete).setVisibility(View.VISIBLE);
                    fragment.getView().findViewById(R.id.delete).setOnClickListener(new TagDeleteClickListener(this, 0));
                    View cover = fragment.getActivity().findViewById(R.id.vVelneZoNewsListCover);
                    cover.setVisibility(View.VISIBLE);
                    // Kind 0 on delete and kind 1 on the cover select the two different exit
                    // branches of TagDeleteClickListener.
                    cover.setOnClickListener(new TagDeleteClickListener(this, 1));
                    break;
                }
                break;
            case 1:
                // 管理：送出埋點並開啟刪除 tag 的頁面
                try {
                    SpecialEventParameters spEvent = new SpecialEventParameters(null, "管理", null,
                            null, null, null, null,
                            null, null, null, null, null);
                    Context context = fragment.requireContext();
                    EventCategory category = EventCategory.home_event;
                    AppAnalytics.sendEvent(context, "click_item", "tag_event",
                            VelneZoFragment.pageName, AppAnalytics.buildTrackingPath(EventSource.app_mine, slugStartView),
                            "app_myedn", AppAnalytics.getSubTypeLabel(slugStartView), null,
                            null, spEvent, null, null);
                    Boolean isMember = MainActivity.isMember;
                    AppAnalytics.setPreviousPage(VelneZoFragment.pageName);
                } catch (Exception e) {
                    e.toString();
                }
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                FragmentActivity activity1 = fragment.getActivity();
                TagDeleteFragment deleteFragment = new TagDeleteFragment();
                MainActivity hostActivity = (MainActivity) activity1;
                VelneZoViewModel tagViewModel = hostActivity.tagViewModel;
                deleteFragment.tagData = new TagSelection();
                // Starts empty, so a missing view model or an unset LiveData value gives a delete
                // page with no tags.
                List list = new ArrayList<>();
                if (tagViewModel != null) {
                    LiveData liveData = tagViewModel.getTagListData();
                    if (liveData.getValue() != null) {
                        list = (List) liveData.getValue();
                    }
                }
                deleteFragment.tagData.tagList = new TagList2();
                if (list != null) {
                    for (TagListData data : (List<TagListData>) list) {
                        TagList2 tags = (TagList2) deleteFragment.tagData.tagList;
                        String tagId = String.valueOf(data.getTagId());
                        String tagName = data.getTagName();
                        int count = data.getCount();
                        // addTag drops repeated tag ids, so a duplicate in the view model data
                        // appears only once; each TagItem also gets the current date.
                        tags.addTag(new TagItem(count, tagId, tagName));
                    }
                }
                ((TagList2) deleteFragment.tagData.tagList).size();
                AbstractCollection deleteTags = (TagList2) deleteFragment.tagData.tagList;
                if (deleteTags != null && !deleteTags.isEmpty()) {
                    // 預設選取第一個 tag
                    TagSelection tagData = deleteFragment.tagData;
                    // The first tag becomes the initial selection; when the list is empty, tagId
                    // stays null.
                    tagData.tagId = ((TagItem) ((TagList2) tagData.tagList).get(0)).tagId;
                    String firstTagName = ((TagItem) ((TagList2) deleteFragment.tagData.tagList).get(0)).tagName;
                    Object selectedTagId = deleteFragment.tagData.tagId;
                }
                // The host activity is passed to the delete fragment as its selectedTagHolder.
                deleteFragment.selectedTagHolder = mainActivity;
                // The container is made visible before the fragment is added, and the slide-in
                // animation then runs on that same container.
                MainActivity.instance.findViewById(R.id.flDeleteTagPage).setVisibility(View.VISIBLE);
                FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.flDeleteTagPage, deleteFragment, TagDeleteFragment.class.getName());
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state; in that case the added fragment may be lost if the state is
                // later restored.
                transaction.commitAllowingStateLoss();
                Animation animation = AnimationHelper.loadAnimation(MainActivity.instance,
                        R.anim.translate_in_from_bottom_500, null);
                MainActivity.instance.findViewById(R.id.flDeleteTagPage).startAnimation(animation);
                break;
            case 2:
                // 會員按鈕（登入/註冊）
                MainActivity.entrySource = "tag";
                try {
                    SpecialEventParameters spEvent = new SpecialEventParameters(null, "memberwall_login&signup", null,
                            null, null, null, null,
                            null, null, null, null, null);
                    Context context = fragment.requireContext();
                    EventCategory category = EventCategory.home_event;
                    AppAnalytics.sendEvent(context, "click_member_exclusive", "tag_event",
                            MainActivity.defaultShareText, AppAnalytics.buildTrackingPath(EventSource.app_tool, slugStartView),
                            "app_tool", AppAnalytics.getSubTypeLabel(slugStartView), null,
                            null, spEvent, null, null);
                    AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                } catch (Exception e2) {
                    e2.toString();
                }
                MainActivity mainActivity2 = (MainActivity) fragment.getActivity();
                // callOnClick runs the drawer member button's own click handling.
                MainActivity.drawerMemberButton.callOnClick();
                break;
            case 3:
                // 切換到 fragment 的 tabType 分頁
                ((MainActivity) fragment.getActivity()).showTab(fragment.tabType);
                break;
            default:
                ((MainActivity) fragment.getActivity()).showTab(fragment.tabType);
                break;
        }
    }
}
