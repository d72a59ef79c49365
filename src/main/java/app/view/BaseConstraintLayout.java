package app.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import r0.v_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements v_2 {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Passes null for both the context and the attribute set to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
