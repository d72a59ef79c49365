/*
 * Lets the user reorder sort items by dragging, with swiping turned off. Movement flags allow all
 * four directions in a grid and only up and down in a list; onMove swaps the two entries in the
 * activity's menuDatas and tells the adapter, and clearView restores the dragged view's elevation,
 * position and background before posting a SortRefreshTask to the activity's RecyclerView.
 */
package app.sort;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;


import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.sort.SortActivity;

import androidx.core.view.ViewCompat;

import java.util.Collections;

public final class SortDragCallback extends ItemTouchHelper.Callback {
   public final SortActivity activity;

   public SortDragCallback(SortActivity sortActivity) {
      this.activity = sortActivity;
   }

   @Override
   public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
       View view = holder.itemView;
       // Restore the elevation saved while the item was being dragged
       Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
       if (tag instanceof Float) {
           float f = (Float) tag;
           ViewCompat.setElevation(view, f);
       }
       view.setTag(R.id.item_touch_helper_previous_elevation, null);
       view.setTranslationX(0.0F);
       view.setTranslationY(0.0F);
       holder.itemView.setBackgroundColor(Color.TRANSPARENT);
       // Posting runs the refresh later on the main thread, outside ItemTouchHelper's callback.
       this.activity.recyclerView.post(new SortRefreshTask(this));
  }


   @Override
   public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
      int flags;
      if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
         flags = 15;
      } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
         flags = 3;
      } else {
         flags = 0;
      }

      // Packs the directions into the idle byte and into the drag state from bit 16, leaving the
      // swipe bits empty; e.g. a grid gives 15 | 15 << 16 = 983055.
      return flags | flags << 16;
   }

   /** A dragged channel takes the place of the one it is dropped on. */
   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
      Collections.swap(this.activity.menuDatas, from.getAdapterPosition(), to.getAdapterPosition());
      recyclerView.getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
      return true;
   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
   }
}
