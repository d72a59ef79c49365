package com.galmebex.econdailyplus;

import paging.PageListener;

/**
 * Only stores the adapter it is given and declares no methods of its own.
 */
public final class SearchPageCallback implements PageListener {
   public final NewsListAdapter searchPage;

   public SearchPageCallback(NewsListAdapter searchPage) {
      this.searchPage = searchPage;
   }
}
