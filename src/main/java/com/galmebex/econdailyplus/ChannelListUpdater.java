/*
 * A Runnable that applies the category loaded for a ChannelLoadThread2's fragment. With no
 * subCategoryBean it shows MainActivity's shared empty layout. Otherwise it converts the category
 * into channel items, hands them to the fragment's adapter and hides the empty layout.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.helper.NewChannelItemHelper;
import com.galmebex.econdailyplus.result.NewHomeDataResult;

import java.util.List;

public final class ChannelListUpdater implements Runnable {
   public final ChannelLoadThread2 owner;

   public ChannelListUpdater(ChannelLoadThread2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
       // Read when run, not at construction, so it reflects whatever the fragment holds at that
       // moment.
       NewHomeDataResult.CategoryBean category = owner.fragment.subCategoryBean;
         if (category == null) {
             MainActivity.emptyLayout.setVisibility(View.VISIBLE);
         } else {
             List<ChannelItem> channelItems = NewChannelItemHelper.getChannelItemListFromNewHomeData(category);
             owner.fragment.updateAdapter(channelItems);
             MainActivity.emptyLayout.setVisibility(View.GONE);
         }
   }
}
