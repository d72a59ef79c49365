package com.galmebex.econdailyplus.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout inflation for list rows.
 */
public final class RowInflater {

    private RowInflater() {
    }

    /**
     * Inflates layout with the context of contextView, using root for its layout parameters and
     * attaching it to root when attachToRoot is true.
     */
    public static View inflate(ViewGroup contextView, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layout, root, attachToRoot);
    }
}
