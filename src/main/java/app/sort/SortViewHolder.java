/*
 * Holds the title, lock icon and row layout of one sort row; SortAdapter.onCreateViewHolder fills
 * all three fields right after construction.
 */
package app.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SortViewHolder extends RecyclerView.ViewHolder {
   public ImageView lockIcon;
   public RelativeLayout layout;
   public TextView title;

   public SortViewHolder(View view) {
      super(view);
   }
}
