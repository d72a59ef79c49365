package com.galmebex.econdailyplus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * 加上下方底線的 Tab Layout
 **/
public class CustomTabLayout extends TabLayout {

    /**
     * Sentinel for "no tab", the value TabLayout returns when nothing is selected.
     */
    private static final int INVALID_TAB_POS = -1;

    private int mIndicatorHeight;
    private Paint mIndicatorPaint;

    /**
     * Stays -1 until removeAllTabs first runs, so before that an unselected layout still reports
     * -1.
     */
    private int mLastSelectedTabPosition = INVALID_TAB_POS;

    public CustomTabLayout(Context context) {
        super(context, null);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    /** initial **/
    private void init() {
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setStyle(Paint.Style.FILL);

        // default color
        changeIndicatorColor(getResources().getColor(R.color.Primary));

        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_indicator_height);
    }

    public void changeIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    public int getSelectedTabPosition() {
        int curPos = super.getSelectedTabPosition();
        // Right after removeAllTabs the selection is -1, so the saved index is returned and the
        // indicator can land on the rebuilt tab at that position.
        if(curPos == INVALID_TAB_POS) {

            // Return last selected position if no tab was selected
            return mLastSelectedTabPosition;
        }
        else
            return curPos;
    }

    /** Call after notify tabs data change **/
    public void notifyDataSetChanged(){
        // Posted to run later on the view's message queue
        post(new SelectCurrentTabTask(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.getTabCount() > 0) {
            // getTabAt gives null for -1 or an index past the new tab count, so nothing is drawn
            // then.
            TabLayout.Tab tab = this.getTabAt(getSelectedTabPosition());
            if (tab != null) {
                float left = tab.view.getLeft();  // start position, left side of tab. x axis
                int start = (int) (AppUtils.dpToPx(8f, getContext()) + left); // inset from the left side of the tab
                int right = (int) (tab.view.getRight() - AppUtils.dpToPx(8f, getContext())); // inset from the right side of the tab

                canvas.drawRect(start, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
            }
        }
    }

    @Override
    public void removeAllTabs() {
        // Read before super clears the selection, or only -1 would be saved.
        mLastSelectedTabPosition = getSelectedTabPosition();
        super.removeAllTabs();
    }
}
