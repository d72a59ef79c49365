/*
 * Holds one row's icon, label and badge views; all three start null until assigned.
 */
package com.galmebex.econdailyplus;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 保存列表项中图示与文字视图的引用。
 */
public final class ItemViewHolder {
    public ImageView icon;
    public TextView label;
    public ImageView badge;
}
