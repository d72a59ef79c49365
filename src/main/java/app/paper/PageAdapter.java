/*
 * FragmentStateAdapter backed by a list of ready-made page fragments, which DateObserver fills
 * before handing the adapter to the pager.
 */
package app.paper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class PageAdapter extends FragmentStateAdapter {
    // Page fragments shown by the pager, in order.
    public final ArrayList items;

    public PageAdapter(FragmentActivity activity) {
        super(activity);
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance itself, so a position outside the list fails in
        // ArrayList.get.
        return (Fragment) this.items.get(position);
    }
}
