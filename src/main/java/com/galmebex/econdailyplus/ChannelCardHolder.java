package com.galmebex.econdailyplus;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/** A list ad row: the card and the banner ad view inside it. */
public final class ChannelCardHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public AdManagerAdView adView;

    public ChannelCardHolder(View view) {
        super(view);
    }
}
