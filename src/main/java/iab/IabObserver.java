/*
 * Receives LiveData updates for an IabFragment, with the constructor's type choosing what the
 * value is. Type 0 turns a product Resource into the static subscription and in-app product and
 * sales-info lists on IabFragment, then asks the fragment to query product details. Type 1 copies
 * countdown strings into fragment fields, and type 2 triggers a UI update on true. Any other type
 * stores the VIP authority result and refreshes the pager adapter. A Resource is Success, Error or
 * Loading; any other subclass throws NoWhenBranchMatchedException, and Loading is ignored.
 */
package iab;

import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.api.Resource;
import com.galmebex.econdailyplus.api.model.CountdownTimerResult;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;
import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class IabObserver implements Observer {
   public final IabFragment fragment;
   public final int type;

   public IabObserver(IabFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      int type = this.type;
      IabFragment fragment = this.fragment;
      switch (type) {
         case 0: {
            Resource resource = (Resource) obj;
            String fromPage = IabFragment.fromPage;
            if (resource instanceof Resource.Success) {
               ServerIABDataResult data = (ServerIABDataResult) ((Resource.Success) resource).getData();
               if (data != null) {
                  try {
                     data.toString();
                     // Only the two product lists are emptied, so each success rebuilds them;
                     // subsDetailList and inappDetailList below are only appended to.
                     IabFragment.subsProductList.clear();
                     IabFragment.inappProductList.clear();
                     List<ServerIABDataResult.Product> products = data.getProducts();
                     if (products != null) {
                        for (ServerIABDataResult.Product product : products) {
                           // Formatting the current time and parsing it back drops milliseconds,
                           // so the sale-window comparison works at whole-second precision. A time
                           // string that does not match the pattern throws ParseException. The
                           // outer catch then abandons the remaining products and skips
                           // queryProductDetails.
                           DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                           Date now = format.parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                           Date onlineTime = format.parse(product.getProduct_onlinetime());
                           Date offlineTime = format.parse(product.getProduct_offlinetime());
                           Long onlineMillis;
                           if (onlineTime != null) {
                              onlineMillis = onlineTime.getTime();
                           } else {
                              onlineMillis = null;
                           }

                           Intrinsics.checkNotNull(onlineMillis);
                           long onlineValue = onlineMillis;
                           Long nowMillis;
                           if (now != null) {
                              nowMillis = now.getTime();
                           } else {
                              nowMillis = null;
                           }

                           Intrinsics.checkNotNull(nowMillis);
                           // only products currently inside their sale period are listed
                           if (onlineValue < nowMillis) {
                              long nowTime = now.getTime();
                              Long offlineMillis;
                              if (offlineTime != null) {
                                 offlineMillis = offlineTime.getTime();
                              } else {
                                 offlineMillis = null;
                              }

                              Intrinsics.checkNotNull(offlineMillis);
                              if (nowTime < offlineMillis) {
                                 // buy_mode 1 goes to the subscription list, 2 goes to the in-app
                                 // list, and any other mode is dropped.
                                 if (product.getProduct_buy_mode() == 1) {
                                    // The scan covers the whole list, and a product whose store_id
                                    // is already present is skipped, so the first entry for each
                                    // store_id wins.
                                    Iterator iterator = ((Iterable) IabFragment.subsProductList).iterator();
                                    boolean isNew = true;
                                    while (iterator.hasNext()) {
                                       if (((ServerIABDataResult.Product) iterator.next()).getStore_id().equals(product.getStore_id())) {
                                          isNew = false;
                                       }
                                    }

                                    if (isNew) {
                                       // Copies the prices into the _twd fields; the int cast
                                       // drops any fractional part.
                                       product.setProduct_discountprice_twd((int) product.getProduct_discountprice());
                                       product.setProduct_originalprice_twd((int) product.getProduct_originalprice());
                                       IabFragment.subsProductList.add(product);
                                    }
                                    continue;
                                 }

                                 if (product.getProduct_buy_mode() == 2) {
                                    Iterator iterator = ((Iterable) IabFragment.inappProductList).iterator();
                                    boolean isNew = true;
                                    while (iterator.hasNext()) {
                                       if (((ServerIABDataResult.Product) iterator.next()).getStore_id().equals(product.getStore_id())) {
                                          isNew = false;
                                       }
                                    }

                                    if (isNew) {
                                       product.setProduct_discountprice_twd((int) product.getProduct_discountprice());
                                       product.setProduct_originalprice_twd((int) product.getProduct_originalprice());
                                       IabFragment.inappProductList.add(product);
                                    }
                                 }
                              }
                           }
                        }
                     }

                     List<ServerIABDataResult.SalesInfo> salesInfo = data.getSalesInfo();
                     if (salesInfo != null) {
                        for (ServerIABDataResult.SalesInfo info : salesInfo) {
                           // Sales info is split by the same buy_mode values as the products, and
                           // other modes are dropped.
                           if (info.getBuy_mode() == 1) {
                              IabFragment.subsDetailList.add(info);
                              continue;
                           }

                           if (info.getBuy_mode() == 2) {
                              IabFragment.inappDetailList.add(info);
                           }
                        }
                     }

                     // Reached only when every product and sales-info entry was processed without
                     // an exception.
                     fragment.queryProductDetails();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (resource instanceof Resource.Error) {
               ((Resource.Error) resource).getMessage();
            } else if (!(resource instanceof Resource.Loading)) {
               throw new NoWhenBranchMatchedException();
            }
            return;
         }
         case 1: {
            Resource resource = (Resource) obj;
            String fromPage = IabFragment.fromPage;
            if (resource instanceof Resource.Success) {
               CountdownTimerResult data = (CountdownTimerResult) ((Resource.Success) resource).getData();
               if (data != null) {
                  try {
                     // A null status, time1_url or time2_url sets the matching field (promoCode,
                     // sourceId or entryPoint) to the empty string instead.
                     if (data.getStatus() == null) {
                        fragment.promoCode = "";
                     } else {
                        String status = data.getStatus();
                        if (status != null) {
                           fragment.promoCode = status;
                        }
                     }

                     if (data.getTime1_url() == null) {
                        fragment.sourceId = "";
                     } else {
                        String time1Url = data.getTime1_url();
                        if (time1Url != null) {
                           fragment.sourceId = time1Url;
                        }
                     }

                     if (data.getTime2_url() == null) {
                        fragment.entryPoint = "";
                     } else {
                        String time2Url = data.getTime2_url();
                        if (time2Url != null) {
                           fragment.entryPoint = time2Url;
                        }
                     }

                     data.toString();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (resource instanceof Resource.Error) {
               ((Resource.Error) resource).getMessage();
            } else if (!(resource instanceof Resource.Loading)) {
               throw new NoWhenBranchMatchedException();
            }
            return;
         }
         case 2: {
            Boolean refresh = (Boolean) obj;
            String fromPage = IabFragment.fromPage;
            // Because of unboxing, a posted null would throw a NullPointerException here, since
            // nothing in this branch catches it.
            if (refresh) {
               fragment.postUiUpdate();
            }
            return;
         }
         default: {
            Resource resource = (Resource) obj;
            String fromPage = IabFragment.fromPage;
            if (resource instanceof Resource.Success) {
               VipAuthorityResult data = (VipAuthorityResult) ((Resource.Success) resource).getData();
               if (data != null) {
                  try {
                     data.toString();
                     // The result is stored statically even when the pager is not ready, so it is
                     // still available when vipAuthorityResult is read later.
                     IabFragment.vipAuthorityResult = data;
                     // The static adapter is only touched once pagerReady is set, because reading
                     // it before it is assigned would throw.
                     if (fragment.pagerReady) {
                        IabViewPagerAdapter adapter = IabFragment.viewPagerAdapter;
                        if (adapter == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("iabViewPagerAdapter");
                           throw null;
                        }

                        adapter.vipAuthority = data;
                        // The adapter's getItemPosition returns POSITION_NONE, so this call
                        // rebuilds the pages, and the new fragments are constructed with the
                        // updated vipAuthority.
                        adapter.notifyDataSetChanged();
                     }
                  } catch (Exception e) {
                     // A failure clears the stored result instead of leaving a value the adapter
                     // may not have received.
                     e.printStackTrace();
                     IabFragment.vipAuthorityResult = null;
                  }
               }
            } else if (resource instanceof Resource.Error) {
               // An error with a null message leaves the previously stored result in place; only
               // an error that carries a message clears it.
               if (((Resource.Error) resource).getMessage() != null) {
                  IabFragment.vipAuthorityResult = null;
               }
            } else if (!(resource instanceof Resource.Loading)) {
               throw new NoWhenBranchMatchedException();
            }
            return;
         }
      }
   }
}
