/*
 * Handles the two clicks on a tag row: the tag name starts a search and the track button follows
 * the tag. The action field, fixed by which constructor was used, picks the branch, and index
 * selects the tag in the adapter's JSON array.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ShareArticleState;
import analytics2.SpecialEventParameters;
import kotlin.jvm.internal.Intrinsics;

public final class TagClickListener implements View.OnClickListener {
   public final int action;
   public final SearchTagAdapter presenter;
   public final int index;

   public TagClickListener(SearchTagAdapter presenter, int index, TagViewHolder holder) {
      // The three-argument form selects the follow action (1).
      this.action = 1;
      this.presenter = presenter;
      this.index = index;
   }

   public TagClickListener(SearchTagAdapter presenter, int index) {
      this.action = 0;
      this.presenter = presenter;
      this.index = index;
   }

   @Override
   public final void onClick(View v) {
      int action = this.action;
      SearchTagAdapter presenter = this.presenter;
      int index = this.index;
      switch (action) {
         case 0: {
            EditText searchBox = presenter.searchBox;
            String tagName;
            SpecialEventParameters params;
            // A tag without tagName stops the click before any event, text change or search.
            try {
               tagName = presenter.tags.getJSONObject(index).getString("tagName");
               // Two events are sent: click_newstag through trackTagEvent, then search with "hot
               // keywords" and the tag name; a failure of the second is dropped.
               SearchTagAdapter.trackTagEvent(presenter, "click_newstag", tagName);
               params = new SpecialEventParameters(null, "hot keywords", tagName, null, null, null, null, null, null, null, null, null);
            } catch (JSONException e) {
               e.printStackTrace();
               return;
            }

            try {
               Context context = presenter.context;
               EventCategory homeEvent = EventCategory.home_event;
               String trackingId = presenter.trackingId;
               EventSource appOther = EventSource.app_other;
               ShareArticleState subType = ShareArticleState.INSTANCE;
               AppAnalytics.sendEvent(context, "search", "search_event", trackingId, AppAnalytics.buildTrackingPath(appOther, subType), "app_other", AppAnalytics.getSubTypeLabel(subType), null, null, params, null, null);
            } catch (Exception e) {
               e.toString();
            }

            String trackingId = presenter.trackingId;
            // A null trackingId throws NullPointerException here, before the search box changes.
            Intrinsics.checkNotNullParameter(trackingId, "<set-?>");
            AppAnalytics.setPreviousPage(trackingId);
            searchBox.setText(tagName);
            searchBox.requestFocus();
            ((InputMethodManager) presenter.context.getSystemService("input_method")).showSoftInput(searchBox, 1);
            // The search runs with the tag name after the box text is set.
            presenter.fragment.startSearch(tagName);
            return;
         }
         // Any action other than 0 follows the tag. A missing tagName stops it before the
         // follow_tag event; a missing tagId lets the event go out but skips followTag.
         default: {
            JSONArray tags = presenter.tags;
            try {
               SearchTagAdapter.trackTagEvent(presenter, "follow_tag", tags.getJSONObject(index).getString("tagName"));
               presenter.followTag(tags.getJSONObject(index).getString("tagId"));
            } catch (JSONException e) {
               e.printStackTrace();
            }
            return;
         }
      }
   }
}
