/*
 * Holds the search list footer row, which has nothing to bind.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
   public FooterViewHolder(View v) {
      super(v);
   }
}
