/*
 * Supplies accessibility metadata and actions for several unrelated widgets from one delegate
 * class, picking the behaviour from the kind fixed at construction and casting target to the
 * matching type. The platform calls the two initialize methods to describe a view, and calls
 * performAccessibilityAction when a service triggers an advertised action. Both initialize methods
 * let the base or original delegate fill in defaults first, then set only the fields that kind
 * owns. Kinds 0 and 5 advertise actions in node info that performAccessibilityAction then carries
 * out, under the same conditions.
 */
package app.pager;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.p_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.galmebex.econdailyplus.R;

import compat.AccessibilityDelegateBase;

import dialogs.CancelableDialog;

import app.handler.MultiTypeHandler;

/**
 * Accessibility delegate whose behaviour depends on {@code kind}; {@code target} is the view or owner it describes.
 */
public final class AccessibilityHelper extends AccessibilityDelegateBase {
    /**
     * Selects the branch in node info: 0 ViewPager, 1 MaterialButtonToggleGroup, 2 p_2, 3
     * CheckableImageButton, 4 NavigationMenuItemView. Any other value treats target as a
     * CancelableDialog there, but only kind 5 handles the dismiss action in
     * performAccessibilityAction.
     */
    public final int kind;
    public final Object target;

    public AccessibilityHelper(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // compat.AccessibilityDelegateBase
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        boolean scrollable;
        switch (this.kind) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                PageAdapterBase pageAdapterBase = viewPager.e;
                // A pager counts as scrollable only when it holds a PageAdapterBase reporting at
                // least two pages; a null adapter or a count of 0 or 1 gives false.
                if (pageAdapterBase == null || pageAdapterBase.getCount() <= 1) {
                    scrollable = false;
                } else {
                    scrollable = true;
                }
                accessibilityEvent.setScrollable(scrollable);
                // 4096 is TYPE_VIEW_SCROLLED; only for that event type, and only with an adapter
                // present, are the item count and the from/to index added, both set from f.
                if (accessibilityEvent.getEventType() == 4096 && viewPager.e != null) {
                    accessibilityEvent.setItemCount(viewPager.e.getCount());
                    accessibilityEvent.setFromIndex(viewPager.f);
                    accessibilityEvent.setToIndex(viewPager.f);
                    return;
                }
                return;
            case 3:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // compat.AccessibilityDelegateBase
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        int buttonIndex;
        AccessibilityNodeInfo info = nodeInfo.info;
        int kind = this.kind;
        boolean scrollable = true;
        Object obj = this.target;
        // Node info branches call the wrapped original delegate directly rather than super, then
        // adjust the raw AccessibilityNodeInfo or its wrapper.
        View.AccessibilityDelegate delegate = super.originalDelegate;
        switch (kind) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                nodeInfo.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) obj;
                PageAdapterBase pageAdapterBase = viewPager.e;
                if (pageAdapterBase == null || pageAdapterBase.getCount() <= 1) {
                    scrollable = false;
                }
                nodeInfo.setScrollable(scrollable);
                // 4096 and 8192 are ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD, offered only
                // in the directions canScrollHorizontally allows; performAccessibilityAction
                // repeats the same checks before moving.
                if (viewPager.canScrollHorizontally(1)) {
                    nodeInfo.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    nodeInfo.addAction(8192);
                    return;
                }
                return;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) obj;
                int ignoredField = MaterialButtonToggleGroup.B0;
                // Counts only MaterialButton children that are not GONE (visibility 8) before
                // reaching the view; e.g. children [visible button, gone button, view] give index
                // 1. A view not found among the children, or one that is not a MaterialButton,
                // reaches the -1 path.
                if (view instanceof MaterialButton) {
                    buttonIndex = 0;
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            // Returning inside the loop means the -1 assignment below runs only
                            // when no child matched.
                            nodeInfo.setCollectionItemInfo(MultiTypeHandler.ofCollectionItem(0, 1, buttonIndex, 1, false, ((MaterialButton) view).D0));
                            return;
                        }
                        if ((materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton) && materialButtonToggleGroup.getChildAt(childIndex).getVisibility() != 8) {
                            buttonIndex++;
                        }
                    }
                }
                buttonIndex = -1;
                nodeInfo.setCollectionItemInfo(MultiTypeHandler.ofCollectionItem(0, 1, buttonIndex, 1, false, ((MaterialButton) view).D0));
                return;
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                p_2 picker = (p_2) obj;
                // Visibility 0 is VISIBLE: while Z is visible the label is the year-selection
                // string, otherwise the day-selection string.
                String string = picker.Z.getVisibility() == 0 ? picker.getString(R.string.mtrl_picker_toggle_to_year_selection) : picker.getString(R.string.mtrl_picker_toggle_to_day_selection);
                // 16 is ACTION_CLICK, so the click action is exposed with this custom label.
                nodeInfo.addAccessibilityAction(new NodeAction(16, string));
                return;
            case 3:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCheckable(((CheckableImageButton) obj).e);
                info.setChecked(((CheckableImageButton) obj).d);
                return;
            case 4:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCheckable(((NavigationMenuItemView) obj).G0);
                String string2 = ((NavigationMenuItemView) obj).getResources().getString(R.string.item_view_role_description);
                // The role description goes into the node's extras under the roleDescription key
                // rather than through a setter.
                info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", string2);
                return;
            default:
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                // 1048576 is ACTION_DISMISS; the action is offered and the node marked dismissable
                // only for a cancelable dialog, which matches the check kind 5 makes before
                // cancelling.
                if (((CancelableDialog) obj).cancelable) {
                    nodeInfo.addAction(1048576);
                    info.setDismissable(true);
                    return;
                } else {
                    info.setDismissable(false);
                    return;
                }
        }
    }

    @Override // compat.AccessibilityDelegateBase
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                // The base delegate handles the action first; only actions it leaves unhandled
                // reach the pager's own scrolling.
                if (!super.performAccessibilityAction(view, i, bundle)) {
                    if (i != 4096) {
                        if (i != 8192 || !viewPager.canScrollHorizontally(-1)) {
                            return false;
                        }
                        // Backward moves to f - 1 and forward to f + 1, each only when that
                        // direction can scroll; e.g. f = 2 with action 4096 sets item 3, and an
                        // unscrollable direction returns false.
                        viewPager.setCurrentItem(viewPager.f - 1);
                        return true;
                    }
                    if (!viewPager.canScrollHorizontally(1)) {
                        return false;
                    }
                    viewPager.setCurrentItem(viewPager.f + 1);
                    return true;
                }
                return true;
            case 5:
                // Dismiss is consumed by cancelling the dialog only when it is cancelable; any
                // other action, or a non-cancelable dialog, goes to the base delegate.
                if (i == 1048576 && ((CancelableDialog) this.target).cancelable) {
                    ((CancelableDialog) this.target).cancel();
                    return true;
                }
                return super.performAccessibilityAction(view, i, bundle);
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
