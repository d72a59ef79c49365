/*
 * Wraps an ad row of the channel list. The constructor keeps the owning ChannelPageController,
 * hands itself to a PageHandler in mode 3 and sets the static MainActivity.adHolderCreated flag.
 */
package com.galmebex.econdailyplus;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final ChannelPageController adapter;

    public AdViewHolder(ChannelPageController adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        CardView udnAdLayout = itemView.findViewById(R.id.udn_ad_layout);
        new PageHandler(3, this);

        MainActivity.adHolderCreated = true;
    }

}
