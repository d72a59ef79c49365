/*
 * Holds the seven views of the refund dialog and builds the concrete RefundDialogBinding from the
 * fragment_member_delete layout. inflate inflates the layout and collects the views into slots
 * with mapBindings. It then hands each slot to the constructor as the matching view type and tags
 * the root with the new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmebex.econdailyplus.R;

public abstract class RefundDialogBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_BR_ID;
    public final LinearLayout headerLayout;
    public final RelativeLayout applyLayout;
    public final RelativeLayout cancelLayout;
    public final ImageView closeImage;
    public final TextView messageView;
    public final TextView notYetView;
    public final TextView titleView;

    static {
        DEFAULT_BR_ID = 0;
    }

    public RefundDialogBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_,
            LinearLayout headerLayout, RelativeLayout applyLayout, RelativeLayout cancelLayout, ImageView closeImage,
            TextView messageView, TextView notYetView, TextView titleView) {
        // 0 local observable fields, so no field-change callbacks are registered.
        super(bindingComponent, root_, 0);
        this.headerLayout = headerLayout;
        this.applyLayout = applyLayout;
        this.cancelLayout = cancelLayout;
        this.closeImage = closeImage;
        this.messageView = messageView;
        this.notYetView = notYetView;
        this.titleView = titleView;
    }

    /**
     * Inflates fragment_member_delete and binds its views (RefundDialogBinding).
     */
    public static RefundDialogBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null parent, this is the parent, and mapBindings
        // searches from there.
        View view = inflater.inflate(R.layout.fragment_member_delete, root, attachToRoot);
        // Seven slots: slot 0 comes from a layout binding tag and slots 1 to 6 from the id table.
        Object[] bindings = mapBindings(null, view, 7, null, RefundDialogBinding.sViewsWithIds);
        // Slot 4 (apply_for_refund) becomes applyLayout, 3 (cancel_automatic_subscription)
        // cancelLayout, 1 (close) closeImage, 5 (go_apply) messageView, 6 (not_yet) notYetView and
        // 2 (content) titleView. A view of another type in any slot throws ClassCastException.
        RefundDialogBinding binding = new RefundDialogBinding(null, view, (LinearLayout) bindings[0], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[3], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2]);
        // Stores the binding on the root view so it can be found from the view later.
        binding.setRootTag(view);
        return binding;
    }
}
