/*
 * Binds the sort screen's menu items to rows: each row shows the item name, highlights the one
 * equal to the selected name, and may show a lock icon. Which rows show the lock depends on
 * displayMode: none for 102, only the first for 104, and the first and last for any other value.
 * Each bind attaches a SortItemClickListener carrying this adapter and the row position.
 */
package app.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.TaggedValue;

import com.galmebex.econdailyplus.helper.RowInflater;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.MenuDataResult;

import java.util.ArrayList;

public final class SortAdapter extends RecyclerView.Adapter {
   public TaggedValue clickHandler;
   public final Context context;
   public final int displayMode;
   /**
    * The list passed in is stored as is, not copied, so changes the caller makes to it show in
    * getItemCount and on the next bind.
    */
   public final ArrayList items;
   /**
    * Matched by name, not position, so after reordering the highlight follows the item.
    */
   public final String selectedName;
   public int selectedPosition = 0;

   public SortAdapter(Context context, ArrayList items, int i, String selectedName, int displayMode) {
      this.context = context;
      this.items = items;
      this.selectedName = selectedName;
      this.displayMode = displayMode;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      SortViewHolder sortViewHolder = (SortViewHolder)holder;
      ArrayList list = this.items;
      int displayMode = this.displayMode;
      if (displayMode != 102) {
         if (displayMode != 104) {
            // Example in the default mode with 5 items: positions 0 and 4 show the lock, positions
            // 1 to 3 hide it.
            if (i != 0 && i != list.size() - 1) {
               sortViewHolder.lockIcon.setVisibility(View.GONE);
            } else {
               sortViewHolder.lockIcon.setVisibility(View.VISIBLE);
            }
         } else if (i == 0) {
            sortViewHolder.lockIcon.setVisibility(View.VISIBLE);
         } else {
            sortViewHolder.lockIcon.setVisibility(View.GONE);
         }
      } else {
         sortViewHolder.lockIcon.setVisibility(View.GONE);
      }

      TextView titleText = sortViewHolder.title;
      titleText.setText(((MenuDataResult)list.get(i)).getName());
      if (((MenuDataResult)list.get(i)).getName().equals(this.selectedName)) {
         titleText.setTextColor(this.context.getResources().getColor(R.color.Primary));
      } else {
         titleText.setTextColor(this.context.getResources().getColor(R.color.Gray1));
      }

      // A new listener is made on each bind and keeps the bind-time position i until the row is
      // bound again.
      sortViewHolder.layout.setOnClickListener(new SortItemClickListener(this, i));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = RowInflater.inflate(viewGroup, R.layout.sort_item_rv, viewGroup, false);
      SortViewHolder sortViewHolder = new SortViewHolder(view);
      sortViewHolder.title = view.findViewById(R.id.tv);
      sortViewHolder.lockIcon = view.findViewById(R.id.lock);
      sortViewHolder.layout = view.findViewById(R.id.sort_layout);
      return sortViewHolder;
   }
}
