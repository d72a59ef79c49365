package app.view;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import r0.v_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements v_2 {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Passes the context, with no attribute set, to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }
}
