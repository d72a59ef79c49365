/*
 * Runs one deferred step against an IabFragment, chosen by the integer passed at construction.
 * Types 1, 2, 3, 5 and 6 attach IabObserver or IabPurchaseObserver instances to the view model's
 * LiveData, bound to the fragment's view lifecycle. Type 0 fires the question button's click, type
 * 4 reloads data once a subscription flow finishes, and any other type wires the view pager, tabs
 * and entry tracking. The fragment's dataBinding, viewModel and the static viewPagerAdapter and
 * fromPage must already be initialised, or a Kotlin UninitializedPropertyAccessException is
 * thrown; only type 4 and the default branch catch it.
 */
package iab;

import androidx.viewpager.widget.ViewPager;

import app.api.IabViewModel;
import app.binding.GiftDialogBinding;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.galmebex.econdailyplus.api.model.ServerIABDataResult;

import java.util.List;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ReadArticleState;
import analytics2.ScrollContentEvent;

import kotlin.jvm.internal.Intrinsics;

public final class IabFragmentTask implements Runnable {
   public final IabFragment fragment;
   public final int type;

   public IabFragmentTask(IabFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // Both fields are final, so a given task performs the same branch every time it is run.
      int type = this.type;
      IabFragment fragment = this.fragment;
      switch (type) {
         case 0: {
            GiftDialogBinding binding = fragment.dataBinding;
            if (binding == null) {
               // The helper always throws, so the following throw null is never reached; the same
               // pattern repeats for every lateinit read below.
               Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
               throw null;
            }

            // callOnClick invokes the button's registered click listener directly, without a touch
            // event.
            binding.questionButton.callOnClick();
            return;
         }
         case 1: {
            IabViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // IabObserver type 0 rebuilds the static product lists and then queries product
            // details.
            viewModel.productsLiveData.observe(fragment.getViewLifecycleOwner(), new IabObserver(fragment, 0));
            return;
         }
         case 2: {
            IabViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // IabObserver type 1 copies the countdown strings into the fragment's promoCode,
            // sourceId and entryPoint.
            viewModel.countdownLiveData.observe(fragment.getViewLifecycleOwner(), new IabObserver(fragment, 1));
            return;
         }
         case 3: {
            IabViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Type 3 reaches IabObserver's default branch, which stores the VIP authority result
            // and refreshes the pager once it is ready.
            viewModel.vipAuthorityLiveData.observe(fragment.getViewLifecycleOwner(), new IabObserver(fragment, 3));
            return;
         }
         case 4: {
            String fromPage = IabFragment.fromPage;

            try {
               // All three flags must be true. For example, subsQueryNeeded true, subsPurchaseDone
               // true and subsQueryDone false skips the reload entirely.
               if (fragment.subsQueryNeeded && fragment.subsPurchaseDone && fragment.subsQueryDone) {
                  IabViewModel viewModel = fragment.viewModel;
                  if (viewModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  // Before any value is posted, getValue returns null, so checkNotNull throws and
                  // the catch below swallows it, leaving subsQueryNeeded set for a later run.
                  Object value = viewModel.uiRefreshLiveData.getValue();
                  Intrinsics.checkNotNull(value);
                  if ((Boolean) value) {
                     // Clearing the flag before loadData stops a second run of this step from
                     // reloading again.
                     fragment.subsQueryNeeded = false;
                     fragment.loadData();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         case 5: {
            IabViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Stores each successful promote config in IabFragment.promoteConfig.
            viewModel.promoteConfigLiveData.observe(fragment.getViewLifecycleOwner(), new IabPurchaseObserver(0));
            return;
         }
         case 6: {
            IabViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // IabObserver type 2 calls postUiUpdate whenever true is posted; this is the same
            // LiveData that type 4 reads.
            viewModel.uiRefreshLiveData.observe(fragment.getViewLifecycleOwner(), new IabObserver(fragment, 2));
            return;
         }
         default:
            try {
               GiftDialogBinding binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               ViewPager pager = binding.viewPager;
               IabViewPagerAdapter adapter = IabFragment.viewPagerAdapter;
               if (adapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("iabViewPagerAdapter");
                  throw null;
               }

               pager.setAdapter(adapter);
               binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               binding.viewPager.setPagingEnabled(false);
               binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               // setupWithViewPager creates one tab per adapter page, titled by the adapter's
               // getPageTitle.
               binding.tabLayout.setupWithViewPager(binding.viewPager);
               binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               // Together with the listener added next, keeps tab selection and pager position in
               // step in both directions.
               binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
               binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
               String fromPage = IabFragment.fromPage;
               if (fromPage == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("fromPage");
                  throw null;
               }

               // these entry pages open directly on the in-app tab
               selectInappTab: {
                  // Falls through to select the in-app page when fromPage is "solnoTec",
                  // "drawerFromInapp" or "dynamic". Any other value breaks out of the block and
                  // leaves the pager on its first page.
                  if (!fromPage.equals("solnoTec")) {
                     String fromPageAgain = IabFragment.fromPage;
                     if (fromPageAgain == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fromPage");
                        throw null;
                     }

                     if (!fromPageAgain.equals("drawerFromInapp")) {
                        String fromPageLast = IabFragment.fromPage;
                        if (fromPageLast == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("fromPage");
                           throw null;
                        }

                        if (!fromPageLast.equals("dynamic")) {
                           break selectInappTab;
                        }
                     }
                  }

                  try {
                     GiftDialogBinding tabBinding = fragment.dataBinding;
                     if (tabBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                        throw null;
                     }

                     // Index 1 is the position that IabViewPagerAdapter.getItem maps to the
                     // InappFragment.
                     tabBinding.viewPager.setCurrentItem(1);
                     Context context = fragment.getContext();
                     if (context != null) {
                        // The screen name is kept in pageId as well as being sent with the
                        // screen-view event.
                        String screenName = fragment.pageId = AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE);
                        EventCategory orderEvent = EventCategory.order_event;
                        EventSource appOther = EventSource.app_other;
                        ReadArticleState state = ReadArticleState.INSTANCE;
                        AppAnalytics.sendScreenViewFull(context, orderEvent, screenName, AppAnalytics.buildTrackingPathWithParent(appOther, state, null), "app_other", AppAnalytics.getSubTypeLabel(state), null, null, null, null, null, null, null, null, null, null);
                        // Sends one product-view event per entry in the static in-app list, which
                        // IabObserver type 0 fills. If that list is still empty, only the screen
                        // view is sent.
                        for (ServerIABDataResult.Product product : (List<ServerIABDataResult.Product>) IabFragment.inappProductList) {
                           fragment.trackProductView(product);
                        }
                     }
                  } catch (Exception e) {
                     // Catching here lets the listener wiring below still run if selecting the
                     // page or tracking fails.
                     e.printStackTrace();
                  }
               }

               binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               // Added after the forced page selection above, so OrderTabListener is not told
               // about that initial change.
               binding.viewPager.addOnPageChangeListener(new OrderTabListener(fragment));
               binding = fragment.dataBinding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                  throw null;
               }

               // The page's own tab lambda: its body is not in the sources, so the tabs react only
               // through the listeners added above.
               binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                  public void onTabSelected(TabLayout.Tab tab) {}
                  public void onTabUnselected(TabLayout.Tab tab) {}
                  public void onTabReselected(TabLayout.Tab tab) {}
               });
            } catch (Exception e) {
               // Any failure in the wiring stops the remaining steps, but it is printed rather
               // than thrown from run.
               e.printStackTrace();
            }
            return;
      }
   }
}
