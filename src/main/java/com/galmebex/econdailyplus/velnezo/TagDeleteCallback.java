/*
 * Removes the deleted tags' chips from the delete page, shows its empty view when no tags remain,
 * then makes each tag tracking page in the activity reload. Each chip is found by a view id equal
 * to its tag's tagId parsed as an integer. Each such page gets a result call, then a detach and
 * re-attach.
 */
package com.galmebex.econdailyplus.velnezo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the server deleted the tags (the delete page's callback, LazyMessageSupplier's kind 1
 * on its own): drops their chips and makes every tag page reload.
 */
public final class TagDeleteCallback implements Function0<Unit> {
    public final ActionClickListener listener;
    public final TagList2 tags;

    public TagDeleteCallback(ActionClickListener listener, TagList2 tags) {
        this.listener = listener;
        this.tags = tags;
    }

    @Override
    public Unit invoke() {
        TagDeleteFragment deleteFragment = listener.fragment;
        if (tags != null) {
            for (int position = 0; position < tags.size(); position++) {
                // The chip's view id is the tagId read as an int, so a tagId that is not a number
                // throws NumberFormatException here.
                deleteFragment.flexboxLayout.removeView(deleteFragment.rootView.findViewById(Integer.parseInt(((TagItem) tags.get(position)).tagId)));
            }
            tags.clear();
        }
        // The deleted tags are no longer waiting, so the pending set is dropped.
        deleteFragment.tagList.pendingTags = null;
        if (deleteFragment.tagList.isEmpty()) {
            deleteFragment.showEmptyView(deleteFragment.rootView);
        }
        FragmentActivity activity = deleteFragment.getActivity();
        // let every tag tracking page reload, then detach and re-attach it
        for (Fragment page : new ArrayList<>(activity.getSupportFragmentManager().getFragments())) {
            if (page instanceof VelneZoFragment) {
                // -1 is Activity.RESULT_OK and no Intent goes with it.
                page.onActivityResult(20210810, -1, null);
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.detach(page);
                // The attach is queued only once the detach has committed, so the page's view is
                // torn down and built again.
                transaction.runOnCommit(() -> manager.beginTransaction().attach(page).commit());
                transaction.commit();
            }
        }
        return Unit.INSTANCE;
    }
}
