package com.galmebex.econdailyplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {
    /**
     * This is static, so setPagingEnabled on one pager affects every MyViewPager.
     */
    public static Boolean pagingEnabled = Boolean.valueOf(true);

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            // Replace the pager's internal scroller with a custom one
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // If the reflection fails, the error is printed and the default scroller stays.
            mScroller.set(this, new ViewPagerScroller(getContext(), new DecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            // While paging is disabled, touches are neither intercepted nor consumed, so child
            // views still receive them.
            return pagingEnabled.booleanValue() && super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            return pagingEnabled.booleanValue() && super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setPagingEnabled(boolean z) {
        pagingEnabled = Boolean.valueOf(z);
    }
}
