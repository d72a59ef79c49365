/*
 * Receives LiveData updates without holding any fragment. Type 0 stores a successful PromoteConfig
 * in the static IabFragment.promoteConfig. Every other type walks a list of billing Purchase
 * objects, reading each one's purchase token, order id and acknowledgement state; type 1 and the
 * default branch do the same work.
 */
package iab;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.api.Resource;
import com.galmebex.econdailyplus.api.model.PromoteConfig;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class IabPurchaseObserver implements Observer {
   /**
    * Fixed at construction, so each instance handles one kind of value.
    */
   public final int type;

   public IabPurchaseObserver(int type) {
      this.type = type;
   }

   @Override
   public final void onChanged(Object obj) {
      switch (this.type) {
         // Error and Loading leave the previously stored config unchanged.
         case 0: {
            Resource resource = (Resource) obj;
            String fromPage = IabFragment.fromPage;
            if (resource instanceof Resource.Success) {
               PromoteConfig data = (PromoteConfig) ((Resource.Success) resource).getData();
               if (data != null) {
                  try {
                     IabFragment.promoteConfig = data;
                     data.toString();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (resource instanceof Resource.Error) {
               ((Resource.Error) resource).getMessage();
            } else if (!(resource instanceof Resource.Loading)) {
               // Any Resource subclass other than Success, Error or Loading ends here.
               throw new NoWhenBranchMatchedException();
            }
            return;
         }
         case 1: {
            List list = (List) obj;
            // A null list is ignored, and each guard passes over null entries inside it.
            if (list != null) {
               try {
                  for (Purchase purchase : (List<Purchase>) list) {
                     if (purchase != null) {
                        purchase.getPurchaseToken();
                     }

                     if (purchase != null) {
                        purchase.getOrderId();
                     }

                     if (purchase != null) {
                        purchase.isAcknowledged();
                     }
                  }
               } catch (Exception e) {
                  // An exception stops the walk at the failing entry, so later purchases are not
                  // visited.
                  e.printStackTrace();
               }
            }
            return;
         }
         default: {
            List list = (List) obj;
            if (list != null) {
               try {
                  for (Purchase purchase : (List<Purchase>) list) {
                     if (purchase != null) {
                        purchase.getPurchaseToken();
                     }

                     if (purchase != null) {
                        purchase.getOrderId();
                     }

                     if (purchase != null) {
                        purchase.isAcknowledged();
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            return;
         }
      }
   }
}
