package app.solnotec;

import androidx.recyclerview.widget.LinearLayoutManager;

/*
 * Linear layout manager with p() fixed to false
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {

    /**
     * The orientation is passed unchanged to LinearLayoutManager.
     */
    public NonScrollingLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final boolean p() {
        return false;
    }

}
