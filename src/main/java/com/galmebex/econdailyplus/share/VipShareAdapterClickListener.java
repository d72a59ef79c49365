/*
 * Sends a click on a list row's view to one of two static adapter handlers, passing the adapter
 * and row holder captured when the listener was built.
 */
package com.galmebex.econdailyplus.share;

import android.view.View;

import androidx.recyclerview.widget.g2_2;

public final class VipShareAdapterClickListener implements View.OnClickListener {
    public final int actionType;
    public final VipShareAdapter adapter;
    public final g2_2 holder;

    public VipShareAdapterClickListener(VipShareAdapter adapter, g2_2 holder, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the row handler; every other value, negatives included, goes to the share
        // handler.
        switch (actionType) {
            case 0:
                VipShareAdapter.onRowClick(adapter, holder, view);
                return;
            default:
                VipShareAdapter.onShareClick(adapter, holder, view);
                return;
        }
    }
}
