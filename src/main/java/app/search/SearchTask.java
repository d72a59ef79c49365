/*
 * Fetches one page of search results over HTTP in the background and applies it on the main thread
 * to the SearchFragment held in holder.target. doInBackground returns the parsed JSON or null.
 * onPostExecute then dismisses the loading dialog, logs a screen view, and turns each result item
 * into a map of article fields that SearchResultAdapter reads by key. The fragment's resultItems
 * and filterTags build up over all pages, while historyItems and recentKeywords hold only the page
 * just received; isFirstLoad decides between replacing and appending.
 */
package app.search;

import android.view.View;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import androidx.fragment.app.DialogFragment;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.SearchDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FinanceTagSearch;
import analytics2.ShareArticleState;
import config.PointConfig;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public final class SearchTask extends AsyncTask {
   public String cookie;
   public PointConfig holder;
   public String url;

   @Override
   public final Object doInBackground(Object[] params) {
      // Only the connect timeout is set, to 30 seconds; read and write timeouts keep OkHttp's
      // defaults.
      OkHttpClient client = (new OkHttpClient.Builder()).connectTimeout(30L, TimeUnit.SECONDS).build();

      // Each request carries a Basic Authorization header and the stored cookie; url and cookie
      // must be set before execute.
      Request request = (new Request.Builder()).url(this.url).addHeader("Authorization", Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD")).addHeader("Cookie", this.cookie).build();

      try {
         // Any failure, including a network error, a null body or a body that is not a JSON
         // object, yields null, which onPostExecute treats as no response.
         return new JSONObject(client.newCall(request).execute().body().string());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public final void onPostExecute(Object o) {
      JSONObject result = (JSONObject) o;
      super.onPostExecute(result);
      // A null result only dismisses the loading dialog in the else branch; the lists and hasMore
      // stay as they were.
      if (result != null) {
         PointConfig holder = this.holder;
         SearchFragment fragment = (SearchFragment) holder.target;
         // UI text and analytics change only while the fragment is attached, since requireContext
         // throws otherwise; the list work below still runs.
         if (fragment.isAdded()) {
            try {
               FinanceTagSearch screen = FinanceTagSearch.INSTANCE;
               // searchKeyword is overwritten with the screen name, then used as both the screen
               // view label and the previous page.
               fragment.searchKeyword = AppAnalytics.getScreenName(screen);
               Context context = fragment.requireContext();
               EventCategory searchEvent = EventCategory.search_event;
               String searchKeyword = fragment.searchKeyword;
               EventSource appOther = EventSource.app_other;
               ShareArticleState subType = ShareArticleState.INSTANCE;
               AppAnalytics.sendScreenViewFull(context, searchEvent, searchKeyword, AppAnalytics.buildTrackingPath(appOther, subType), "app_other", AppAnalytics.getSubTypeLabel(subType), null, null, null, null, (String) holder.nrmSeekBar, null, null, null, null, null);
               AppAnalytics.setPreviousPage(fragment.searchKeyword);
            } catch (Exception e) {
               e.printStackTrace();
            }

            if (fragment.isPaidUser()) {
               fragment.resultsText.setText(fragment.requireContext().getResources().getString(R.string.search_results_vip));
            } else {
               fragment.resultsText.setText(fragment.requireContext().getResources().getString(R.string.search_results));
            }

            fragment.exampleText.setText(Html.fromHtml("<u>" + fragment.requireContext().getResources().getString(R.string.search_example) + "</u>"));
         }

         // The dialog is dismissed allowing state loss, so this still works after the fragment's
         // state has been saved.
         fragment.showLoadingDialog = false;
         DialogFragment loadingDialog = fragment.loadingDialog;
         if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
         }

         // The JSON is serialised and parsed again; a missing category or item key throws, is
         // caught at the end, and leaves the lists untouched.
         String json = result.toString();
         ArrayList recentKeywords = fragment.recentKeywords;
         ArrayList historyItems = fragment.historyItems;

         try {
            if ((new JSONObject(json)).getJSONObject("category").getJSONArray("item").length() > 0) {
               fragment.vipLayout.setVisibility(View.VISIBLE);
               fragment.tagNoDataLayout.setVisibility(View.GONE);
               fragment.tagLayout.setVisibility(View.GONE);
               fragment.searchLayout.setVisibility(View.VISIBLE);
               // historyItems and recentKeywords are emptied so they hold only this page; on the
               // first load the accumulated lists are emptied too.
               historyItems.clear();
               recentKeywords.clear();
               if (fragment.isFirstLoad) {
                  fragment.resultItems.clear();
                  fragment.filterTags.clear();
               }

               SearchDataResult searchData = SearchDataResult.getSearchDataFromJson(json);
               List<SearchDataResult.CategoryBean.ItemBean> itemList = searchData.getCategory().getItem();
               if (itemList != null) {
                  for (int i = 0; i < itemList.size(); ++i) {
                     HashMap map = new HashMap();
                     SearchDataResult.CategoryBean.ItemBean bean = itemList.get(i);
                     // Keys are read back by name; SearchResultAdapter reads subCategoryName,
                     // presentDate, memberOnly, headline and fileName. Both categoryName and
                     // subCategoryName get the sub-category name, the upperCategory keys hold the
                     // parent category, and categoryId holds the sub-category id.
                     map.put("articleId", bean.getInfo().getArticleId());
                     map.put("publishTime", bean.getInfo().getPublishTime());
                     map.put("postDate", bean.getInfo().getPostDate());
                     map.put("presentDate", bean.getInfo().getPresentDate());
                     map.put("reporter", bean.getInfo().getReporter());
                     map.put("provider", bean.getInfo().getProvider());
                     map.put("channelNmae", bean.getInfo().getChannelNmae());
                     map.put("categoryName", bean.getInfo().getSubCategoryName());
                     map.put("subCategoryName", bean.getInfo().getSubCategoryName());
                     map.put("upperCategoryName", bean.getInfo().getCategoryName());
                     map.put("upperCategoryId", bean.getInfo().getCategoryId());
                     map.put("url", bean.getInfo().getUrl());
                     map.put("categoryId", bean.getInfo().getSubCategoryId());
                     map.put("memberOnly", bean.getInfo().getMemberOnly());
                     map.put("freeTimeType", bean.getInfo().getFreeTimeType());

                     try {
                        // A failure reading words is printed and that key is left out; the item is
                        // still added.
                        map.put("words", bean.getInfo().getWords());
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     map.put("headline", bean.getEntity().getHeadline());
                     map.put("summary", bean.getEntity().getSummary());
                     map.put("body", bean.getEntity().getBody());
                     // tagList and fileName are added only when present, so readers must allow for
                     // their absence; fileName is the first photo's file name.
                     if (bean.getTagList() != null && bean.getTagList().size() != 0) {
                        map.put("tagList", bean.getTagList());
                     }

                     if (bean.getPhotoList() != null && bean.getPhotoList().size() != 0) {
                        map.put("fileName", ((SearchDataResult.CategoryBean.ItemBean.PhotoListBean) bean.getPhotoList().get(0)).getFileName());
                     }

                     // On the first load each item goes straight into the accumulated lists; on
                     // later loads it reaches them only through the addAll below, so each item is
                     // added once. A first page of 10 and then a second of 10 leave 20 in
                     // resultItems.
                     if (fragment.isFirstLoad) {
                        fragment.resultItems.add(map);
                        fragment.filterTags.add(bean);
                     }

                     historyItems.add(map);
                     recentKeywords.add(bean);
                  }
               }

               if (fragment.isFirstLoad) {
                  // The first load attaches the adapter, then clears isFirstLoad so later pages
                  // append.
                  fragment.searchRecycler.setAdapter(fragment.currentTask);
                  fragment.currentTask.notifyDataSetChanged();
                  fragment.isFirstLoad = false;
               } else {
                  ArrayList resultItems = fragment.resultItems;
                  if (resultItems != null && historyItems != null) {
                     resultItems.addAll(historyItems);
                  }

                  fragment.resultItems = fragment.resultItems;
                  ArrayList filterTags = fragment.filterTags;
                  if (filterTags != null && recentKeywords != null) {
                     filterTags.addAll(recentKeywords);
                  }

                  fragment.filterTags = fragment.filterTags;
                  fragment.currentTask.notifyDataSetChanged();
               }

               // finalX from the response is stored on the adapter after every non-empty page.
               fragment.currentTask.finalX = searchData.getCategory().getFinalX();
            } else if (fragment.isFirstLoad) {
               fragment.vipLayout.setVisibility(View.GONE);
               // When searchLayout is VISIBLE (0), the search empty view is shown; otherwise the
               // tag empty view is shown with the paid or free results text.
               if (fragment.searchLayout.getVisibility() == 0) {
                  fragment.noSearchDataLayout.setVisibility(View.VISIBLE);
               } else {
                  fragment.tagNoDataLayout.setVisibility(View.VISIBLE);
                  if (fragment.isPaidUser()) {
                     fragment.tagNoDataText.setText(fragment.requireContext().getResources().getString(R.string.search_results_vip));
                  } else {
                     fragment.tagNoDataText.setText(fragment.requireContext().getResources().getString(R.string.search_results));
                  }
               }

               // An empty response on the first load clears the accumulated results. An empty
               // later page leaves them as they are.
               fragment.resultItems.clear();
               fragment.filterTags.clear();
               fragment.searchRecycler.setAdapter(fragment.currentTask);
               fragment.currentTask.notifyDataSetChanged();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // hasMore is cleared after each non-null response, whether items came back, none did, or
         // parsing failed.
         fragment.hasMore = false;
      } else {
         DialogFragment loadingDialog = ((SearchFragment) this.holder.target).loadingDialog;
         if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
         }
      }

   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
   }
}
