/*
 * ItemCallback that only holds the ChannelPageController given at construction and adds no
 * methods.
 */
package com.galmebex.econdailyplus;

import app.callback.ItemCallback;


public final class SearchPageCallback implements ItemCallback {
   public final ChannelPageController searchPage;

   public SearchPageCallback(ChannelPageController searchPage) {
      this.searchPage = searchPage;
   }
}
