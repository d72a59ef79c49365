package app.sort;

/** After a drag ends, redraws the sort grid (RunnableTask's kind 27, moved here). */
public final class SortRefreshTask implements Runnable {
    public final Object target;

    public SortRefreshTask(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((SortDragCallback) this.target).activity.sortAdapter.notifyDataSetChanged();
    }
}
