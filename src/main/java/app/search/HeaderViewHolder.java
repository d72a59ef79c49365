/*
 * Holds the search header row; its hint and login button fields are filled in after construction.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
   public TextView button;
   public TextView hint;

   public HeaderViewHolder(View v) {
      super(v);
   }
}
