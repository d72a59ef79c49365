/*
 * Wraps a row view for a RecyclerView with no fields of its own.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
