/*
 * Gives only the adapter's last item a bottom offset of count pixels, so the RecyclerView's list
 * ends with extra space.
 */
package com.galmebex.econdailyplus.velnezo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int count;

    public BottomSpacingItemDecoration(int count) {
        this.count = count;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder vh;
        int pos;
        super.getItemOffsets(outRect, view, parent, state);

        // -1 stands for no position, the same value getAbsoluteAdapterPosition returns when the
        // item has none.
        if ((vh = parent.getChildViewHolder(view)) != null) {
            pos = vh.getAbsoluteAdapterPosition();
        } else {
            pos = -1;
        }

        // 只在最後一個項目底部加上間距
        if (pos != -1) {
            if (parent.getAdapter() != null) {
                // With 5 items, only position 4 gets outRect.bottom = count; other items keep what
                // super set.
                if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = this.count;
                }
            }
        }
    }
}
