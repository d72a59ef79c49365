/*
 * Runs a keyword search for one page and writes the reply into SearchFragment's static list and
 * adapter. bind starts the request on the receiver; handleSearchResponse later rebuilds the list
 * from the JSON reply, flattening each result into a map, and then either attaches the adapter or
 * appends to it. MainActivity.isFirstTime picks between the two and is cleared after the first
 * load.
 */
package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.result.SearchDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.SearchResponseListener;
import receiver.SearchCallbackReceiver;
import search.SearchCallbackImpl;

public final class SearchResultCallback implements SearchResponseListener {
   public final String keyword;
   public final int page;

   public SearchResultCallback(String keyword, int page) {
      this.keyword = keyword;
      this.page = page;
   }

   @Override
   public final void bind(SearchCallbackReceiver receiver) {
      // The receiver must be a SearchCallbackImpl, or the cast throws ClassCastException. Item
      // animations are switched off before the request starts.
      SearchCallbackImpl callback = (SearchCallbackImpl) receiver;
      NewsListAdapter.animateItems = false;
      String keyword = this.keyword;
      callback.search(this.page, keyword);
   }

   @Override
   public final void handleSearchResponse(String data) {
      // data must be non-null. An empty body or the literal text "null" clears the list and
      // reattaches the adapter, so the screen shows no results.
      if (data.equals("") || data.equals("null")) {
         SearchFragment.items.clear();
         SearchFragment.recyclerView.setAdapter(SearchFragment.adapter);
         SearchFragment.adapter.notifyDataSetChanged();
         return;
      }

      SearchFragment.items.clear();
      SearchDataResult result = SearchDataResult.getSearchDataFromJson(data);

      List<SearchDataResult.CategoryBean.ItemBean> itemList = result.getCategory().getItem();
      for (int i = 0; i < itemList.size(); i++) {
         HashMap map = new HashMap();
         SearchDataResult.CategoryBean.ItemBean bean = itemList.get(i);
         map.put("articleId", bean.getInfo().getArticleId());
         map.put("publishTime", bean.getInfo().getPublishTime());
         map.put("postDate", bean.getInfo().getPostDate());
         map.put("presentDate", bean.getInfo().getPresentDate());
         map.put("reporter", bean.getInfo().getReporter());
         map.put("provider", bean.getInfo().getProvider());
         map.put("channelNmae", bean.getInfo().getChannelNmae());
         map.put("categoryName", bean.getInfo().getCategoryName());
         map.put("subCategoryName", bean.getInfo().getSubCategoryName());
         map.put("url", bean.getInfo().getUrl());
         // "categoryId" is filled from the sub-category id, not from a category id.
         map.put("categoryId", bean.getInfo().getSubCategoryId());
         map.put("memberOnly", bean.getInfo().getMemberOnly());

         // A failure reading words drops only that key; the item is still added.
         try {
            map.put("words", bean.getInfo().getWords());
         } catch (Exception e) {
            e.printStackTrace();
         }

         map.put("headline", bean.getEntity().getHeadline());
         map.put("summary", bean.getEntity().getSummary());
         map.put("body", bean.getEntity().getBody());
         SearchFragment.items.add(map);
      }

      // The first load attaches the adapter; later loads append the freshly filled list to the
      // adapter's own items and reset its state to 0.
      if (MainActivity.isFirstTime) {
         SearchFragment.recyclerView.setAdapter(SearchFragment.adapter);
         SearchFragment.adapter.notifyDataSetChanged();
         MainActivity.isFirstTime = false;
      } else {
         SearchResultAdapter adapter = SearchFragment.adapter;
         ArrayList items = SearchFragment.items;
         adapter.items.addAll(items);
         adapter.notifyDataSetChanged();
         SearchFragment.adapter.setState(0);
      }

      // Both branches end by storing the reply's finalX on the adapter and setting destroyFlag.
      SearchFragment.adapter.finalX = result.getCategory().getFinalX();
      MainActivity.destroyFlag = true;
   }

   /**
    * Cancelling needs no cleanup, so nothing happens.
    */
   @Override
   public final void onCancel() {
   }
}
