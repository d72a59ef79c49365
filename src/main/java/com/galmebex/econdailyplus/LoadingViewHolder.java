/*
 * Holds a loading row of a list. The constructor only passes itemView up, so loadingText and
 * progressBar stay null until assigned elsewhere.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public TextView loadingText;
    public ProgressBar progressBar;

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
