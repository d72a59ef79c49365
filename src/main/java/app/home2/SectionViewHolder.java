/*
 * Row holder that keeps only a reference to its container view, which is set after construction.
 */
package app.home2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public View container;

    public SectionViewHolder(View rootView) {
        super(rootView);
    }

}
