/*
 * Concrete binding for the newspaper layout that forwards its thirteen views to
 * AbstractMainBinding's constructor and keeps its own dirty flag. The flag follows the
 * ViewDataBinding cycle: invalidateAll raises it and schedules a rebind, hasPendingBindings reads
 * it, and executeBindings clears it. setVariable accepts a PaperViewModel and a
 * PaperDatesViewModel under two ids but keeps neither, and onFieldChange reports no change, so
 * views are never updated from data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.galmebex.econdailyplus.R;

import app.newspaper.dateselect.PaperDatesViewModel;

import app.paper.ui.PaperViewModel;

public final class NewsPaperBinding extends AbstractMainBinding {
    /**
     * Index table for nineteen layout view ids, numbered 1 to 19 in the order they are put;
     * SparseIntArray keeps its keys sorted, so insertion order does not affect lookups.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.relativeLayout, 1);
        viewIds.put(R.id.vp_paper, 2);
        viewIds.put(R.id.rl_top, 3);
        viewIds.put(R.id.v_date, 4);
        viewIds.put(R.id.btn_paper_navigate_to_home_layout, 5);
        viewIds.put(R.id.btn_paper_navigate_to_home, 6);
        viewIds.put(R.id.tv_newsPaper, 7);
        viewIds.put(R.id.rl_bottom, 8);
        viewIds.put(R.id.btn_paper_select_time, 9);
        viewIds.put(R.id.tv_paper_select_time, 10);
        viewIds.put(R.id.iv_paper_calendar, 11);
        viewIds.put(R.id.tv_paper_order_name_layout, 12);
        viewIds.put(R.id.tv_paper_order, 13);
        viewIds.put(R.id.tv_paper_name, 14);
        viewIds.put(R.id.btn_paper_button, 15);
        viewIds.put(R.id.instruction_background_paper, 16);
        viewIds.put(R.id.tip_newspaper_gesture, 17);
        viewIds.put(R.id.tip_newspaper_date, 18);
        viewIds.put(R.id.tip_newspaper_pages, 19);
    }

    /**
     * Touched only under the instance lock; 0 means no bindings are pending.
     */
    public long mDirtyFlags;

    /**
     * Views go to the parent in the order they arrive; since many arguments share the ImageView,
     * TextView or RelativeLayout types, swapping two of them would hand the parent a different
     * view without a compile error.
     */
    public NewsPaperBinding(DataBindingComponent bindingComponent, View root,
            ImageView adAdvertising, RelativeLayout adLayout,
            FrameLayout danmuContainer, ConstraintLayout main,
            RelativeLayout paperRlBottom, RelativeLayout paperRlTop,
            ImageView tipNewspaperDate, ImageView tipNewspaperGesture,
            ImageView tipNewspaperPages, TextView tvPaperName,
            TextView tvPaperOrder, TextView tvPaperSelectTime,
            ViewPager2 viewPager2) {
        super(bindingComponent, root, adAdvertising, adLayout, danmuContainer, main, paperRlBottom,
                paperRlTop, tipNewspaperDate, tipNewspaperGesture, tipNewspaperPages, tvPaperName,
                tvPaperOrder, tvPaperSelectTime, viewPager2);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    /**
     * Any nonzero value makes hasPendingBindings true; this one stays set until executeBindings
     * runs after requestRebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * For example, setVariable(15, paperViewModel) returns true, setVariable(14, "x") throws
     * ClassCastException, and setVariable(7, anything) returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // the values are only type-checked, nothing is bound
        if (15 == variableId) {
            PaperViewModel viewModel = (PaperViewModel) variable;
        }
        else if (14 == variableId) {
            PaperDatesViewModel diffModel = (PaperDatesViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
