/*
 * Binds a newspaper page entry whose title view shows the page order and page name formatted
 * through a string resource. setNewsPaper, or setVariable with id 4, stores the NewsPaperData in
 * the inherited newsPaper field, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the lock, then reformats and sets the
 * title whenever either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.paper.model.NewsPaperData;

import androidx.databinding.DataBindingComponent;

import app.decode.TextBindingAdapter;

public final class PaperPageBinding extends NewsPaperItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.iv_paper_bottom, 3);
        sViewsWithIds.put(R.id.v_stroke, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
    }
    public long mDirtyFlags;

    public PaperPageBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView ivPaperIcon,
        android.widget.TextView tvPaperTitle, android.view.View vStroke) {
        super(bindingComponent, root, ivPaperIcon, tvPaperTitle, vStroke);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local after the flags are taken, so the later reads all
        // use the same data object.
        NewsPaperData item = newsPaper;
        java.lang.String itemPageNamePageorder = null;
        java.lang.String itemPageName = null;
        java.lang.String itemPageOrder = null;

        // Mask 0x3 covers both a data change (0x1) and a full invalidate (0x2), so either one
        // refreshes the title.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and are still handed to the format
                // resource, so the title is reformatted rather than skipped.
                if (item != null) {
                    // read item.page_order
                    itemPageOrder = item.getPage_order();
                    // read item.page_name
                    itemPageName = item.getPage_name();
                }


                // format page order and page name with the paper_page_order_and_page_name string
                itemPageNamePageorder = titleView.getResources().getString(R.string.paper_page_order_and_page_name, itemPageOrder, itemPageName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleView, itemPageNamePageorder);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, which drops a pending 0x1; nothing is lost, because
                // 0x2 alone satisfies the 0x3 mask and the title is rebuilt from the current
                // newsPaper.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the newsPaper variable; a value of another type fails the cast, and any other id
        // returns false.
        if (4 == variableId) {
            setNewsPaper((NewsPaperData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;

    }

    @Override
    public final void setNewsPaper(NewsPaperData newsPaper) {
        this.newsPaper = newsPaper;
        synchronized(this) {
            // ORed in rather than assigned, so a pending invalidate bit survives until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
