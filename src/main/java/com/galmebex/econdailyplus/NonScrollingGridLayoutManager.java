package com.galmebex.econdailyplus;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager
{
  /**
   * Always answers false, whatever the grid holds.
   */
  @Override
  public final boolean p() {
    return false;
  }

  public NonScrollingGridLayoutManager(int spanCount) {
    super(spanCount);
  }
}
