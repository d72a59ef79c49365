/*
 * Holds a TabLayout and an icon view for one list row; the caller assigns both fields after
 * construction.
 */
package app.home2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public TabLayout tabLayout;
    public ImageView iconView;

    public TabViewHolder(View itemView) {
        super(itemView);
    }
}
