/*
 * Wraps an inflated spinner_more_item1 view and keeps its previous-page and next-page image views,
 * which the constructor looks up by id once so callers read fields instead of searching the tree.
 */
package com.galmebex.econdailyplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.galmebex.econdailyplus.R;

/** View binding of layout spinner_more_item1 (as the build would generate it). */
public final class SpinnerMoreItem1Binding implements ViewBinding {
    private final View rootView;
    public final ImageView ivPreviousPage;
    public final ImageView ivNextPage;

    private SpinnerMoreItem1Binding(View rootView) {
        this.rootView = rootView;
        this.ivPreviousPage = rootView.findViewById(R.id.ivPreviousPage);
        this.ivNextPage = rootView.findViewById(R.id.ivNextPage);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent rather than the new layout, so
     * the id lookups run from the parent.
     */
    public static SpinnerMoreItem1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SpinnerMoreItem1Binding(inflater.inflate(R.layout.spinner_more_item1, parent, attachToParent));
    }
}
