/*
 * Wraps an inflated spinner_more_item2 view and holds its top separator, icon and title views,
 * each found by id once in the constructor so callers read fields instead of searching the tree.
 */
package com.galmebex.econdailyplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galmebex.econdailyplus.R;

/** View binding of layout spinner_more_item2 (as the build would generate it). */
public final class SpinnerMoreItem2Binding implements ViewBinding {
    private final View rootView;
    public final View vSepTop;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    /**
     * The constructor is private, so inflate is the only way to build one. A layout without one of
     * these ids leaves that field null.
     */
    private SpinnerMoreItem2Binding(View rootView) {
        this.rootView = rootView;
        this.vSepTop = rootView.findViewById(R.id.vSepTop);
        this.ivIcon = rootView.findViewById(R.id.ivIcon);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SpinnerMoreItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SpinnerMoreItem2Binding(inflater.inflate(R.layout.spinner_more_item2, parent, attachToParent));
    }
}
