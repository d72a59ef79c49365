package com.galmebex.econdailyplus;

import paging.PageListener;

/**
 * Only stores the adapter it is given and declares no methods of its own.
 */
public final class SearchPageListener implements PageListener {
   public final NewsListAdapter searchPage;

   public SearchPageListener(NewsListAdapter searchPage) {
      this.searchPage = searchPage;
   }
}
