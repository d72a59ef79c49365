/*
 * Click handler for the VIP list's see-more. It reads the context from the VipNewsHolder target
 * and, only when that context is the MainActivity, sets the activity's currentTag by position and
 * selects the VIP bottom-nav item.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.view.View;

import app.home2.VipNewsHolder;

/**
 * The VIP list's "see more": the VIP-see-more action of ActionClickListener, moved here since
 * that merged class can't compile whole.
 */
public final class VipSeeMoreClickListener implements View.OnClickListener {
    public final Object target;

    public final int position;

    public VipSeeMoreClickListener(Object obj, int i) {
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.position;
        Object obj = this.target;
                // Any exception, such as a failed cast of target, is printed and the click ends.
                try {
                    Context context = ((VipNewsHolder) obj).context;
                    if (context instanceof MainActivity) {
                        // Position 0 tags VIP_see_more; any other value, for example 1, tags
                        // BLOOMBERG_see_more.
                        if (i2 == 0) {
                            ((MainActivity) context).currentTag = "VIP_see_more";
                        } else {
                            ((MainActivity) context).currentTag = "BLOOMBERG_see_more";
                        }
                        ((MainActivity) context).bottomNav.setSelectedItemId(R.id.main_bottom_bar_vip_btn);
                        return;
                    }
                    // Any other context leaves the click with no effect.
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
    }
}
