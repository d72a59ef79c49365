/*
 * Binds an already inflated spinner_view root to its more-button image view. bind looks the view
 * up and rejects a layout without it, so ivMore is never null once built.
 */
package com.galmebex.econdailyplus.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.galmebex.econdailyplus.R;

/** View binding of layout spinner_view (as the build would generate it). */
public final class SpinnerViewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivMore;

    private SpinnerViewBinding(View rootView, ImageView ivMore) {
        this.rootView = rootView;
        this.ivMore = ivMore;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SpinnerViewBinding bind(View rootView) {
        ImageView ivMore = rootView.findViewById(R.id.ivMore);
        // Fails at bind time with the missing id named, rather than at the view's first use.
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: ivMore");
        }
        return new SpinnerViewBinding(rootView, ivMore);
    }
}
