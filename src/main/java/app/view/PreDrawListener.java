package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.home2.BannerViewHolder;
import app.home2.ChannelHeaderHolder;
import app.home2.ChannelPagerHolder;
import app.home2.ChannelPagerHolder2;
import app.home2.HeadlineHolder;

/**
 * Sizes a home module's picture area once its width is known: kind 2 the carousel (16:9), 3 the
 * exhibition pager, 4 the banner, 5 the topic pager, 6 the VIP banner. Runs once and lets the
 * frame draw.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object holder;

    public PreDrawListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        View view;
        switch (kind) {
            case 2: view = ((ChannelHeaderHolder) holder).header; break;
            case 3: view = ((ChannelPagerHolder2) holder).container; break;
            case 4: view = ((BannerViewHolder) holder).imageView; break;
            case 5: view = ((ChannelPagerHolder) holder).pagerContainer; break;
            default: view = ((HeadlineHolder) holder).imageView; break;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = view.getWidth();
        if (width > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = width * 9 / 16;
            view.setLayoutParams(params);
        }
        return true;
    }
}
