/*
 * Holds one tag row; SearchTagAdapter fills its name and follow button fields after inflating it.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TagViewHolder extends RecyclerView.ViewHolder {
   public TextView tagText;
   public TextView trackButton;

   public TagViewHolder(View v) {
      super(v);
   }
}
