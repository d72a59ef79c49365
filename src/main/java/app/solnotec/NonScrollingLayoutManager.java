/*
 * Linear RecyclerView layout manager that reports it cannot scroll vertically, so the list never
 * scrolls vertically by itself.
 */
package app.solnotec;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/*
 * Linear layout manager that never scrolls vertically
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

}
