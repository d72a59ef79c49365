/*
 * Handles a tap on a row of the sort menu. When the adapter has a click handler, it first reports
 * the pick as a "click_channel" analytics event. Either way, it then records the row as selected
 * and finishes the SortActivity with that position. The event carries the row's name and the
 * screen name, event source and channel of the SortActivity held in the handler.
 */
package app.sort;

import android.view.View;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.TrackingArticleState;
import analytics2.SpecialEventParameters;
import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.sort.SortActivity;
import com.galmebex.econdailyplus.TaggedValue;

import java.util.ArrayList;

/**
 * The sort menu pick: com.galmebex.econdailyplus.ActionClickListener's kind 3, moved here with its
 * lines unchanged (its other kinds belong to the refresh spin, the drawer, data binding and the VIP
 * see-more). The SortActivity's screen, source and channel name the event.
 */
public final class SortItemClickListener implements View.OnClickListener {
    /**
     * The SortAdapter whose items, click handler and context each click reads.
     */
    public final Object target;

    public final int position;

    public SortItemClickListener(Object obj, int i) {
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.position;
        Object obj = this.target;
        SortAdapter sortAdapter = (SortAdapter) obj;
        ArrayList items = sortAdapter.items;
        TaggedValue responseDispatcher = sortAdapter.clickHandler;
        // The handler only gates the analytics event; the selection below runs with or without it.
        if (responseDispatcher != null) {
            // This get runs outside the try, so a position past the end of items throws out of
            // onClick.
            String name = ((MenuDataResult) items.get(i2)).getName();
            SortActivity sortActivity = (SortActivity) responseDispatcher.value;
            // Any failure while building or sending the event is printed and swallowed, so the
            // activity still finishes.
            try {
                SpecialEventParameters trackingEvent = new SpecialEventParameters(null, name, null, null, null, null, null, null, null, null, null, null);
                EventCategory homeEvent = EventCategory.home_event;
                String menuKey = sortActivity.screenName;
                EventSource navSection = sortActivity.eventSource;
                TrackingArticleState articleState = TrackingArticleState.INSTANCE;
                AppAnalytics.sendEvent(sortActivity, "click_channel", "menu_event", menuKey, AppAnalytics.buildTrackingPath(navSection, articleState), sortActivity.channel, AppAnalytics.getSubTypeLabel(articleState), null, null, trackingEvent, null, null);
                AppAnalytics.setPreviousPage(sortActivity.screenName);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Stored before finishWithResult, which is passed this same field.
        sortAdapter.selectedPosition = i2;
        ((MenuDataResult) items.get(i2)).getName();
        ((SortActivity) sortAdapter.context).finishWithResult(sortAdapter.selectedPosition);
    }
}
