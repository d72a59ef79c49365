/*
 * Builds the quick-message card for a channel list. The constructor finds the card and title
 * views, colours the card by the adapter's theme mode, and on tablets makes the card span the full
 * width. It then fills the title from the saved quick-message data before attaching the click
 * listener. The title view is stored in the adapter's headerTitle, so each new holder replaces the
 * one the adapter refers to.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.result.QuickMessageDataResult;

import quickmessage.QuickMessageHelper;

public final class QuickMessageViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout cardView;

    public final ChannelPageController host;

    public QuickMessageViewHolder(ChannelPageController adapter, View view) {
        super(view);
        this.host = adapter;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.v3_quick_message_cardview);
        cardView = relativeLayout;
        adapter.headerTitle = (TextView) view.findViewById(R.id.v3_quick_message_title);
        int themeMode = adapter.themeMode;
        // Theme mode 101 selects the Secondary_var50ToDeepGary colour; every other value uses
        // white.
        if (themeMode == 101) {
            relativeLayout.setBackgroundResource(R.color.Secondary_var50ToDeepGary);
        } else {
            relativeLayout.setBackgroundResource(R.color.white);
        }
        if (AppUtils.isTablet(MainActivity.instance)) {
            // The cast assumes a StaggeredGridLayoutManager parent on tablets; full span makes the
            // card cover the whole row instead of one column.
            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams layoutParams = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
        TextView quickMessageTitle = adapter.headerTitle;
        Activity activity = adapter.activity;
        String categoryTitle = adapter.categoryTitle;
        String quickMessageJsonString = activity.getSharedPreferences("QuickMessagePref", Context.MODE_PRIVATE).getString("QuickMessageJsonString", "");
        // A missing or empty QuickMessageJsonString skips loading, so the title keeps whatever
        // text the layout gave it.
        if (!quickMessageJsonString.equals("")) {
            QuickMessageHelper.load(activity);
            QuickMessageHelper.items.size();
            if (QuickMessageHelper.items.size() > 0) {
                // A failure reading the first item's present date is printed and ignored, and the
                // headline is still set.
                try {
                    QuickMessageHelper.setPresentDate(((QuickMessageDataResult.CategoryBean.ItemBean) QuickMessageHelper.items.get(0)).getInfo().getPresentDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String headline = ((QuickMessageDataResult.CategoryBean.ItemBean) QuickMessageHelper.items.get(0)).getEntity().getHeadline();
                quickMessageTitle.setText(headline);
                // A single item also gets a rotation, which keeps it fixed and replaces one still
                // running over an older list.
                QuickMessageHelper.startRotation(activity, quickMessageTitle, categoryTitle, QuickMessageHelper.items);
            }
        }
        relativeLayout.setOnClickListener(new QuickMessageClickListener(this));
    }
}
