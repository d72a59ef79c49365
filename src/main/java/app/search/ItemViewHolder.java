/*
 * Holds one search result card; SearchResultAdapter fills its category, image, time, title and
 * card fields after inflating the row.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public TextView category;
   public ImageView image;
   public TextView time;
   public TextView title;
   public CardView card;

   public ItemViewHolder(View v) {
      super(v);
   }
}
