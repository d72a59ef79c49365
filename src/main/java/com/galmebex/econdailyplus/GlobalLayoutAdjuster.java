/*
 * Places iconTopRight at the bottom end of its RelativeLayout, 40 dp up, on each layout pass. For
 * a logged-in VIP member it spans the parent with no end margin; otherwise its end margin comes
 * from anchorX, step and the icon's width. The listener removes itself once the icon has a
 * non-zero width.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galmebex.econdailyplus.helper.AppUtils;

/**
 * 動態調整 iconTopRight 位置的監聽器。
 * <p>
 * 它通过实现 {@link ViewTreeObserver.OnGlobalLayoutListener} 来监听 UI 变化，并动态调整图标的位置。
 */
public final class GlobalLayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    public final float anchorX;
    public final float step;

    public GlobalLayoutAdjuster(MainActivity activity, float anchorX, float step) {
        this.activity = activity;
        this.anchorX = anchorX;
        this.step = step;
    }

    @Override
    public void onGlobalLayout() {
        float iconWidth = this.activity.iconTopRight.getWidth();
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        para.addRule(RelativeLayout.ALIGN_PARENT_END);

        if (MainActivity.isLoggedIn() && MainActivity.isVipMember) {
            // START together with END stretches the icon across the parent's width.
            para.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        // 依錨點位置與圖示寬度計算右邊距
        int backMargin = (int) ((MainActivity.isLoggedIn() && MainActivity.isVipMember) ? 0.0 : this.anchorX - this.step * 2.5 - iconWidth / 2.0f);

        para.setMargins(0, 0, backMargin, (int) AppUtils.dpToPx(40.0f, this.activity));
        this.activity.iconTopRight.setLayoutParams(para);
        this.activity.iconTopRight.setVisibility(View.VISIBLE);

        // 取得寬度後即移除監聽
        if (iconWidth > 0.0f) {
            // While the width is still 0 the listener stays, so the next pass recomputes the
            // margin with the measured width.
            this.activity.iconTopRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
