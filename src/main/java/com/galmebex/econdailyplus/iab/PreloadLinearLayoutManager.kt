/*
 * Extends LinearLayoutManager so that, while scrolling, the RecyclerView prefetcher also gets up
 * to prefetchCount more adapter positions beyond the edge child. Each constructor builds an
 * OrientationHelper for the orientation in effect at construction.
 * collectAdjacentPrefetchPositions uses that helper to measure how far the last child extends past
 * the end padding. Extra positions are added only when scrolling towards the end. The default
 * prefetchCount of zero adds none.
 */
package com.galmebex.econdailyplus.iab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class PreloadLinearLayoutManager : LinearLayoutManager {

    var prefetchCount = 0
    var orientationHelper : OrientationHelper? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    {
        orientationHelper = OrientationHelper.createOrientationHelper(this, orientation)
    }

    constructor(context: Context?) : super(context)
    {
        orientationHelper = OrientationHelper.createOrientationHelper(this, orientation)
    }

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)

        val delta = if (orientation == HORIZONTAL) dx else dy
        // With no children laid out, there is no edge child to measure from.
        if (childCount == 0) { // can't support preload before layout
            return
        }
        if (delta == 0) { // can't support preload while there's no scrolling
            return
        }

        val itemCount = state.itemCount

        // find the direction: 1 towards the end, -1 towards the start
        val layoutDirection = if (delta > 0) 1 else -1

        // Find the edge we are going to fill
        val edgeChild: View? = getChildAt(if (layoutDirection == -1) 0 else childCount - 1)
        // Example: the edge child is at position 9 and scrolling is forward, so this is 10. With
        // prefetchCount 3, the loop below registers 11, 12 and 13, and skips any at or beyond
        // itemCount.
        val adapterChildPosition = edgeChild?.let { getPosition(it) + layoutDirection }

        if (layoutDirection == 1) {
            val childEnd = orientationHelper!!.getDecoratedEnd(edgeChild)
            val spaceAfterChildren = childEnd - orientationHelper!!.endAfterPadding
            if (adapterChildPosition != null) {
                for (i in adapterChildPosition + 1..adapterChildPosition + prefetchCount) {
                    if (i < 0 || i >= itemCount) {
                        continue
                    }
                    // The distance given is how far the edge child already sticks out past the end
                    // padding, clamped to at least zero.
                    layoutPrefetchRegistry.addPosition(i, max(0, spaceAfterChildren))
                }
            }
        }
    }
}
