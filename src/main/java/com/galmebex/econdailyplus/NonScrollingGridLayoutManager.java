/*
 * Grid layout manager that reports it cannot scroll vertically, so a RecyclerView using it never
 * scrolls vertically.
 */
package com.galmebex.econdailyplus;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager
{
  @Override
  public final boolean canScrollVertically() {
    return false;
  }

  public NonScrollingGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }
}
