/*
 * Integer ids for the bindable property names that generated bindings use to report changes. Id 0
 * is reserved for _all. The named ids run from 1 in character-code order, so capitalized names
 * come first.
 */
package com.galmebex.tools.snslogin;

public class BR {
  /**
   * 0 stands for "all properties" when a binding is notified.
   */
  public static final int _all = 0;

  public static final int HistoryPushItemData = 1;

  public static final int Product = 2;

  public static final int currentMemberData = 3;

  public static final int data = 4;

  public static final int discountDate = 5;

  public static final int discountValue = 6;

  public static final int iabPriceUnitStr = 7;

  public static final int item = 8;

  public static final int loginType = 9;

  public static final int messageFieldJsonObjectPrice = 10;

  public static final int messageFieldJsonObjectText = 11;

  public static final int messageFieldJsonObjectTimeInterval = 12;

  public static final int messageFieldJsonObjectTitle = 13;

  public static final int paperDateViewModel = 14;

  public static final int paperViewModel = 15;

  /**
   * presenter (16), viewModel (22) and vm (23) are the ids that InnerBrLookup in
   * DataBinderMapperImpl maps back to names; renumbering them here without changing that table
   * breaks convertBrIdToString.
   */
  public static final int presenter = 16;

  public static final int productPromoteData = 17;

  public static final int sNvalidation = 18;

  public static final int salesRecordMaxData = 19;

  public static final int showPromoInput = 20;

  public static final int view = 21;

  public static final int viewModel = 22;

  public static final int vm = 23;
}
