/*
 * Sets grid span sizes for the fragment's GridLayoutManager, so that the first cell spans two
 * columns when the fragment was entered from "tag".
 */
package com.galmebex.econdailyplus.velnezo;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TagPagerAdapter extends GridLayoutManager.SpanSizeLookup {
    public final VelneZoFragment fragment;

    public TagPagerAdapter(VelneZoFragment fragment) {
        this.fragment = fragment;
    }

    // 入口為 "tag" 時，第一個位置回傳 2，其餘回傳 1
    @Override
    public final int getSpanSize(int position) {
        String slugPrefix = this.fragment.entryTag;
        // Position 0 with entryTag "tag" gives 2; every other case gives 1.
        return (position == 0 && slugPrefix.equals("tag")) ? 2 : 1;
    }
}
