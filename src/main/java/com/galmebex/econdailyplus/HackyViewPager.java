/*
 * A ViewPager subclass that adds no behaviour of its own; both constructors pass their arguments
 * straight to ViewPager.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo viewer's pager (news_contentfragment_photo's news_pager).
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, handing over the attributes declared in XML.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
