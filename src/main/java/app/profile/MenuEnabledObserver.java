/*
 * Keeps a menu item's enabled state in step with an observed Boolean. Both kind values behave the
 * same way.
 */
package app.profile;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

public final class MenuEnabledObserver implements Observer {
    public final MenuItem menuItem;

    public final int kind;
    public MenuEnabledObserver(int kind0, MenuItem menuItem) {
        kind = kind0;
        this.menuItem = menuItem;
    }

    @Override
    public final void onChanged(Object valueObj) {
        switch (kind) {
            case 0:
                Boolean bool0 = (Boolean) valueObj;
                // A null value disables the item rather than leaving it unchanged. Any non-Boolean
                // value throws ClassCastException.
                this.menuItem.setEnabled(bool0 == null ? false : bool0.booleanValue());
                return;
            default:
                Boolean bool1 = (Boolean) valueObj;
                this.menuItem.setEnabled(bool1 == null ? false : bool1.booleanValue());
                return;
        }
    }
}
