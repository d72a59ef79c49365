/*
 * Opens the article behind a tapped search result. The adapter's items (maps) and beans (parsed
 * result objects) are parallel lists read at the same index, so they must keep the same length and
 * order. The tapped entries go into the adapter's selected lists and are cleared again before
 * onClick returns. MainActivity.isSearchItemClicked is raised on every tap, even when nothing else
 * happens.
 */
package app.search;

import android.content.Context;
import android.view.View;

import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.result.SearchDataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics2.AppAnalytics;
import analytics2.ArticleEventParameters;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ShareArticleState;
import analytics2.SpecialEventParameters;
import content.ContentPageOpenTask;

/**
 * Handles a tap on a search result card. It records the tapped item, sends a click_story analytics
 * event, and then hands a copy of the result list to ContentPageOpenTask on the UI thread.
 */
public final class SearchItemClickListener implements View.OnClickListener {
   public final SearchResultAdapter adapter;
   public final int position;
   /**
    * Index into both items and beans; row is read only for the tag-list size check below, and
    * SearchResultAdapter passes the same value for both.
    */
   public final int row;

   public SearchItemClickListener(SearchResultAdapter adapter, int position, int row) {
      this.adapter = adapter;
      this.position = position;
      this.row = row;
   }

   @Override
   public final void onClick(View view) {
      MainActivity.isSearchItemClicked = true;
      SearchResultAdapter adapter = this.adapter;
      ArrayList selectedBeans = adapter.selectedBeans;
      ArrayList selectedMaps = adapter.selectedMaps;
      ArrayList beans = adapter.beans;
      ArrayList items = adapter.items;
      // When items is null the click only sets the flag above; no event is sent and no page opens.
      if (items != null) {
         int position = this.position;
         selectedMaps.add((Map) items.get(position));
         selectedBeans.add((SearchDataResult.CategoryBean.ItemBean) beans.get(position));

         try {
            String headline = ((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getEntity().getHeadline();
            // Slashes in the date become dashes, so a value shaped like yyyy/MM/dd is sent as
            // yyyy-MM-dd.
            String presentDate = ((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getInfo().getPresentDate()
                  .replaceAll("/", "-");
            String reporter = ((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getInfo().getReporter();
            String memberOnly = String.valueOf(((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getInfo().getMemberOnly());
            String articleId = String.valueOf(((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getInfo().getArticleId());
            String categoryId = String.valueOf(((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getInfo().getCategoryId());
            List<SearchDataResult.CategoryBean.ItemBean.TagListBean> tagList = ((SearchDataResult.CategoryBean.ItemBean) beans.get(position))
                  .getTagList();
            String tags;
            // A null or empty tag list falls through to an empty tags string.
            if (tagList != null && ((SearchDataResult.CategoryBean.ItemBean) beans.get(this.row)).getTagList().size() > 0) {
               List tagList1 = ((SearchDataResult.CategoryBean.ItemBean) beans.get(position)).getTagList();
               String separator = ",";
               if (tagList1 != null && tagList1.size() > 0) {
                  if (tagList1.size() == 1) {
                     separator = "";
                  }

                  tags = "";
                  // Names are joined with commas and no trailing comma: tags A, B, C give "A,B,C",
                  // and a single tag A gives "A".
                  for (int i = 0; i < tagList1.size(); i++) {
                     if (i != tagList1.size() - 1) {
                        tags = tags + ((SearchDataResult.CategoryBean.ItemBean.TagListBean) tagList1.get(i)).getTagName() + separator;
                     } else {
                        tags = tags + ((SearchDataResult.CategoryBean.ItemBean.TagListBean) tagList1.get(i)).getTagName();
                     }
                  }
               } else {
                  tags = "";
               }
            } else {
               tags = "";
            }

            // The article path is categoryId/articleId; for example, 12 and 345 give "12/345".
            String articlePath = categoryId + "/" + articleId;
            // Empty tags are sent as null, and the same value is stored in the static
            // lastSearchText on SearchResultAdapter.
            String tagText = SearchResultAdapter.lastSearchText = tags.equals("") ? null : tags;
            // The list name sent is "list_" plus the adapter's listId; for example, "search" gives
            // "list_search".
            SpecialEventParameters specialParams = new SpecialEventParameters("list_" + adapter.listId, null, null, null, null, null, null, null, null, null, null, null);
            ArticleEventParameters articleParams = new ArticleEventParameters(headline, articlePath, presentDate, reporter, tagText, memberOnly, null, null, null, null);
            Context context = adapter.context;
            EventCategory homeEvent = EventCategory.home_event;
            String trackingId = adapter.trackingId;
            EventSource appOther = EventSource.app_other;
            ShareArticleState subType = ShareArticleState.INSTANCE;
            // Logged as click_story under search_event with the adapter's trackingId. The special
            // parameters carry the list name and the article parameters describe the tapped
            // article.
            AppAnalytics.sendEvent(context, "click_story", "search_event", trackingId, AppAnalytics.buildTrackingPath(appOther, subType), "app_other", AppAnalytics.getSubTypeLabel(subType), null, null, specialParams, articleParams, null);
         } catch (Exception e) {
            e.toString();
         }

         Boolean isMember = MainActivity.isMember;
         String tag = ContenMainPageFragment.TAG_FROM_Search_LIST;
         // The page gets a shallow copy of items, so later changes to the adapter's list don't
         // alter it. It is posted through MainActivity.instance, which must be non-null.
         ArrayList list = new ArrayList<>(items);
         MainActivity.instance.runOnUiThread(new ContentPageOpenTask(1, position, list, tag));
         // Clearing here means the selection lists hold at most the current tap; they are filled
         // and emptied within this one call.
         selectedMaps.clear();
         selectedBeans.clear();
      }
   }
}
