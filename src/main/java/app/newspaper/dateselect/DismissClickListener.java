/*
 * A click handler that dismisses the given dialog, where every mode value, 0 included, takes the
 * same branch, so mode does not change the outcome.
 */
package app.newspaper.dateselect;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DateSelectDialog dialog;
    public final int mode;

    public DismissClickListener(DateSelectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: default:
                dialog.dismiss();
                break;
        }
    }
}
