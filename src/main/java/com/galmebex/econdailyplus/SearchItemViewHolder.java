/*
 * Holds the views of one search result row, assigned by SearchAdapter right after inflation. For
 * member-only results the member tag, category and time views are shown and the plain category and
 * time are hidden, and the reverse for other results.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public TextView category;
    public CardView card;
    public TextView detail;
    public ImageView memberTag;
    public ImageView memberTagLeft;
    public TextView memberCategory;
    public TextView memberTime;
    public ImageView shareButton;
    public TextView time;
    public TextView title;
    public RelativeLayout topMemberLayout;

    public SearchItemViewHolder(View view) {
        super(view);
    }
}
