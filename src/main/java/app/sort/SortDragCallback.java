package app.sort;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g2_2;
import androidx.recyclerview.widget.k0_2;

import app.pager.RunnableTask;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.sort.SortActivity;

import java.util.WeakHashMap;

import r0.l0_2;
import r0.u0_2;

public final class SortDragCallback extends k0_2 {
   public final SortActivity activity;

   public SortDragCallback(SortActivity sortActivity) {
      this.activity = sortActivity;
      this.a = -1;
   }

   /**
    * Undoes drag-time changes to the row, then posts a follow-up so it runs after this callback
    * returns.
    */
   public final void e(g2_2 holder) {
       View view = holder.itemView;
       // Restore the elevation saved while the item was being dragged
       Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
       if (tag instanceof Float) {
           float f = (Float) tag;
           WeakHashMap weakHashMap = u0_2.a;
           l0_2.k(view, f);
       }
       view.setTag(R.id.item_touch_helper_previous_elevation, null);
       view.setTranslationX(0.0F);
       view.setTranslationY(0.0F);
       holder.itemView.setBackgroundColor(0);
       this.activity.recyclerView.post(new RunnableTask(27, this));
  }


   /**
    * Grid layouts get four direction bits (15), linear layouts the lower two (3), and others none.
    * The same bits are repeated 16 bits higher, and bits 8–15 stay clear.
    */
   public final int f(RecyclerView recyclerView) {
      int flags;
      if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
         flags = 15;
      } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
         flags = 3;
      } else {
         flags = 0;
      }

      return flags | flags << 16;
   }
}
