/*
 * Holds one card row for a RecyclerView; the CardView and its CardItem are public fields the
 * constructor leaves null for the binding code to fill.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import card.CardItem;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public CardItem item;

    public CardViewHolder(View view) {
        super(view);
    }
}
