/*
 * Handles a tap on a row of the adapter's list. It clears the changeMusic and pause flags of every
 * record, marks the tapped record, redraws both the previously selected row and the tapped one,
 * and then stores the new selection. If the adapter has a click handler, its value is taken as the
 * fragment. When that fragment holds non-empty records and recordItems, the fragment's player gets
 * its session values, is shown and plays from the tapped position. A story event is sent when the
 * playing item's type is "selbeLor". The tapped record's id then goes to
 * MainActivity.addPermissionKey, whether or not a handler was set.
 */
package app.home;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.EmptyArticleState;
import analytics2.EventSource;
import analytics2.FinanceIndex;
import analytics2.SpecialEventParameters;
import app.audio.player.AudioPlayerManager;
import com.galmebex.econdailyplus.TaggedValue;
import selbelor.SelbeLorAdapter;
import selbelor.SelbeLorFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.result.SelbeLorResult;
import java.util.Iterator;
import java.util.List;

/**
 * A SelbeLor list row's tap: ItemClickListener's kind 2, moved here with its lines unchanged.
 * owner is the SelbeLorAdapter, payload the row's ViewHolder.
 */
public final class SelbeLorItemClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;

    public SelbeLorItemClickListener(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // owner must be a SelbeLorAdapter and payload a ViewHolder; any other type throws
        // ClassCastException here.
        SelbeLorAdapter adapter = (SelbeLorAdapter)owner;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
        Iterable records = (Iterable)adapter.records;
        Iterator iterator = records.iterator();

        // The reset leaves the tapped record as the only one with changeMusic set. For example,
        // with rows A, B and C where B was playing, tapping C leaves only C flagged and every
        // pause flag false.
        while(iterator.hasNext()) {
            Object element = iterator.next();
            SelbeLorResult it = (SelbeLorResult)element;
            it.setChangeMusic(false);
            it.setPause(false);
        }

        ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).setChangeMusic(true);
        adapter.updateItemState(holder);
        // The old selectedPosition is redrawn before it is overwritten below; swapping the steps
        // would redraw the new row twice and leave the old row in its old state.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.selectedPosition = holder.getAdapterPosition();
        holder.getAdapterPosition();
        TaggedValue clickHandler = adapter.clickHandler;
        if (clickHandler != null) {
            // This one position feeds both playAtIndex and the fragment's selectedIndex.
            int position = holder.getAdapterPosition();
            ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getTitle();
            ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getId();
            ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getDate();
            SelbeLorFragment recordFragment = (SelbeLorFragment)clickHandler.value;
            List fragmentRecords = recordFragment.records;
            // If either list is null or empty, the player is left alone and selectedIndex keeps
            // its old value, even though the row flags above have already changed.
            if (fragmentRecords != null && recordFragment.recordItems != null
                    && fragmentRecords.size() != 0 && recordFragment.recordItems.size() != 0) {
                MainActivity.initialized = true;
                // The session id and name are set before playback, because the event below reads
                // them back from the player.
                recordFragment.player.appSessionId = MainActivity.defaultShareText;
                recordFragment.player.appSessionName = AppAnalytics.getPreviousPage();
                recordFragment.player.show();
                recordFragment.player.playAtIndex((int)position, recordFragment.recordItems);  //点击列表item播放audio
                AudioPlayerManager player = recordFragment.player;
                // Any exception thrown while building or sending the event is only printed, so
                // selectedIndex is still updated afterwards.
                try {
                    // The event is sent only when the item now playing has the
                    // "selbeLor" category.
                    if (player.getCurrentItem() != null && player.getCurrentItem().type.equals("selbeLor")) {
                        AppAnalytics.getScreenName(FinanceIndex.INSTANCE);

                        String articleId = player.getCurrentItem().articleId;
                        ArticleEventParameters articleEventParameters = new ArticleEventParameters(articleId, null,null,null,null,"限付費訂戶",null, player.getAudioTitle(), null,null);

                        SpecialEventParameters specialEventParameters;
                        specialEventParameters = new SpecialEventParameters(null,"播放",null,null,null,null,null,null,null,null,null,null);

                        AppAnalytics.sendStoryEvent(player.context,"click_item","morning_event",player.appSessionId,player.appSessionName,AppAnalytics.buildTrackingPath(EventSource.app_tool, EmptyArticleState.INSTANCE), "app_tool", AppAnalytics.getSubTypeLabel(EmptyArticleState.INSTANCE), null,null , specialEventParameters , articleEventParameters );

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                recordFragment.selectedIndex = position;
            }
        }

        // This runs on every tap, including when no click handler is set.
        MainActivity.addPermissionKey("",  ((SelbeLorResult)adapter.records.get(holder.getAdapterPosition())).getId());
    }
}
