package com.galmebex.econdailyplus;

import paging.PageListener;

/**
 * Only stores the adapter it is given and declares no methods of its own.
 */
public final class SearchPageCallback implements PageListener {
   public final ChannelPageController searchPage;

   public SearchPageCallback(ChannelPageController searchPage) {
      this.searchPage = searchPage;
   }
}
