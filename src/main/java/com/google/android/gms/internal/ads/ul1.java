package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout inflation for list rows.
 */
public final class ul1 {

    private ul1() {
    }

    /**
     * Inflates layout with the context of contextView, using root for its layout parameters and
     * attaching it to root when attachToRoot is true.
     */
    public static View h(ViewGroup contextView, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layout, root, attachToRoot);
    }
}
