/*
 * Handles the two buttons of the sort screen, picked by the action code given at construction.
 * Code 0 logs a menu-close analytics event and finishes the activity with its current position.
 * Any other code refills the menu list from apiMenuDatas, reapplies the saved weights, rebuilds
 * the SortAdapter and shows a confirmation only when the reset view was in the primary color, then
 * grays that view.
 */
package app.sort;

import android.view.View;

import app.audio.player.StatusDialogFragment;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.sort.SortActivity;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.SpecialEventParameters;
import analytics2.TrackingArticleState;

import java.util.ArrayList;

public final class SortActionListener implements View.OnClickListener {
   /**
    * 0 selects the close path; every other value selects reset.
    */
   public final int action;
   public final SortActivity activity;

   public SortActionListener(SortActivity sortActivity, int i) {
      this.action = i;
      this.activity = sortActivity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0: {
         SortActivity sortActivity = this.activity;

         // Analytics failures are caught so they never keep the activity from finishing.
         try {
            SpecialEventParameters storyparams = new SpecialEventParameters(null, "關閉類別選單", null, null, null, null, null, null, null, null, null, null);
            EventCategory homeEvent = EventCategory.home_event;
            AppAnalytics.sendEvent(sortActivity, "click_item", "menu_event", sortActivity.screenName, AppAnalytics.buildTrackingPath(sortActivity.eventSource, TrackingArticleState.INSTANCE), sortActivity.channel, AppAnalytics.getSubTypeLabel(TrackingArticleState.INSTANCE), null, null, storyparams, null, null);
         } catch (Exception e) {
            e.printStackTrace();
         }

         sortActivity.finishWithResult(sortActivity.currentPosition);
         return;
      }
      default: {
         SortActivity sortActivity = this.activity;
         // weights is applied by index after the refill, so weights.get(i) goes to the i-th entry
         // of apiMenuDatas; it needs at least as many entries as that list or get throws.
         ArrayList weights = sortActivity.weights;
         ArrayList menuDatas = sortActivity.menuDatas;
         // Restore the default order and weights
         if (menuDatas != null && menuDatas.size() != 0 && weights != null && weights.size() != 0) {
            // Clearing and refilling keeps the same menuDatas list object, which the drag callback
            // swaps in place.
            sortActivity.menuDatas.clear();
            sortActivity.menuDatas.addAll(sortActivity.apiMenuDatas);

            for(int i = 0; i < sortActivity.menuDatas.size(); ++i) {
               ((MenuDataResult)sortActivity.menuDatas.get(i)).setWeight((Integer)weights.get(i));
            }

            // A new adapter is built because SortAdapter takes its selected name only in its
            // constructor; currentPosition must be a valid index into the refilled list.
            sortActivity.sortAdapter = new SortAdapter(sortActivity, sortActivity.menuDatas, sortActivity.currentPosition, ((MenuDataResult)sortActivity.menuDatas.get(sortActivity.currentPosition)).getName(), sortActivity.type);
            sortActivity.recyclerView.setAdapter(sortActivity.sortAdapter);
         }

         // The primary color marks a changed order; since the view is then set to Gray3, a second
         // tap shows no confirmation.
         if (sortActivity.resortView.getCurrentTextColor() == sortActivity.getResources().getColor(R.color.Primary)) {
            StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, "已還原預設").show(sortActivity.getSupportFragmentManager(), "dialog");
         }

         sortActivity.resortView.setTextColor(sortActivity.getResources().getColor(R.color.Gray3));
         return;
      }
      }
   }
}
