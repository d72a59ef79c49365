package app.search;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listeners of the app's lists; kind 3: the search results ask for the next page when the
 * list is scrolled to its end and the server has more hits (finalX) than the list shows.
 */
public final class NextPageScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public NextPageScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 3:
                SearchFragment fragment = (SearchFragment) this.target;
                // hasMore marks a page request under way; each response clears it.
                if (dy <= 0 || recyclerView.canScrollVertically(1) || fragment.hasMore || fragment.currentTask == null
                        || fragment.resultItems.size() >= fragment.currentTask.finalX) {
                    return;
                }
                fragment.hasMore = true;
                fragment.pageIndex++;
                fragment.requestSearch(fragment.pageIndex, fragment.keyword);
                return;
        }
    }
}
