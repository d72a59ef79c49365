/*
 * Lists tags from a JSON array, each row with a name that starts a search and a button that
 * follows the tag. Clicks go to TagClickListener, which calls back into trackTagEvent, followTag
 * and fragment.startSearch on this adapter. The public fields have no constructor here, so
 * context, tags, searchBox, fragment, trackingId and listener must be set before the adapter is
 * attached.
 */
package app.search;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;

import org.json.JSONArray;
import org.json.JSONException;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ShareArticleState;
import analytics2.SpecialEventParameters;
import holders.FragmentHolder;
import listeners.FollowListener;
import velnezo.VelneZoViewModel;

public final class SearchTagAdapter extends RecyclerView.Adapter {
   public Context context;
   public SearchFragment fragment;
   public FollowListener listener;
   public EditText searchBox;
   public JSONArray tags;
   public String trackingId;

   public final void followTag(String tagId) {
      Context context = this.context;
      // Guests get a dialog asking them to sign in and nothing is followed; signed-in users follow
      // through the SearchFragment's view model.
      if (!MainActivity.isLoggedIn()) {
         String message = context.getResources().getString(R.string.tag_insert_member_hint);
         (new AlertDialog.Builder(context)).setMessage(message).setPositiveButton("確定", new SearchDialogClickListener(29, null)).setNegativeButton("稍後再說", new SearchDialogClickListener(28, null)).show();
         return;
      }

      FollowListener listener = this.listener;
      if (listener != null) {
         // tagId must be a decimal integer string, and the listener's owner must be a
         // FragmentHolder holding the SearchFragment; a null userViewModel skips the request.
         int parsedTagId = Integer.parseInt(tagId);
         SearchFragment fragment = (SearchFragment) ((FragmentHolder) listener.owner).fragment;
         VelneZoViewModel manager = fragment.userViewModel;
         if (manager != null) {
            try {
               // The result is reported through a ManageTagsCallback built on the same listener.
               manager.followTag(fragment.requireContext(), parsedTagId, new ManageTagsCallback(listener));
            } catch (NumberFormatException e) {
            }
         }
      }
   }

   /**
    * Sends one search_event analytics event named action, with eventName as the second special
    * parameter; TagClickListener calls it with click_newstag and follow_tag.
    */
   public static void trackTagEvent(SearchTagAdapter adapter, String action, String eventName) {
      SpecialEventParameters params = new SpecialEventParameters(null, eventName, null, null, null, null, null, null, null, null, null, null);
      Context context = adapter.context;
      EventCategory homeEvent = EventCategory.home_event;
      String trackingId = adapter.trackingId;
      EventSource appOther = EventSource.app_other;
      ShareArticleState subType = ShareArticleState.INSTANCE;
      AppAnalytics.sendEvent(context, action, "search_event", trackingId, AppAnalytics.buildTrackingPath(appOther, subType), "app_other", AppAnalytics.getSubTypeLabel(subType), null, null, params, null, null);
   }

   @Override
   public final int getItemCount() {
      // The row count comes straight from the JSON array, so a null tags array throws here.
      return this.tags.length();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TagViewHolder holder = (TagViewHolder) viewHolder;
      try {
         // A row whose object lacks tagName is left with no text and no listeners, because the
         // exception is thrown before both setOnClickListener calls.
         holder.tagText.setText(this.tags.getJSONObject(position).getString("tagName"));
         // The two-argument listener runs a search for the tag; the three-argument one follows it.
         holder.tagText.setOnClickListener(new TagClickListener(this, position));
         holder.trackButton.setOnClickListener(new TagClickListener(this, position, holder));
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_search_tag, parent, false);
      TagViewHolder holder = new TagViewHolder(view);
      holder.tagText = (TextView) view.findViewById(R.id.searchTitle);
      holder.trackButton = (TextView) view.findViewById(R.id.track);
      return holder;
   }
}
