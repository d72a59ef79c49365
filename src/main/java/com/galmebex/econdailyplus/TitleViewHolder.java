/*
 * Holds a list row with title and date text views. The constructor only passes itemView up, so
 * both fields stay null until assigned.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView dateView;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
