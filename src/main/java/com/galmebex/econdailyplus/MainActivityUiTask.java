/*
 * Runs one UI update on MainActivity chosen by an action code, after first hiding the view it was
 * given. Most codes act on state in MainActivity's static fields: they clear a pending-reload flag
 * and rebuild the adapter of whatever fragment sits in a known container, leave search mode,
 * refresh login-dependent tabs after a login, or resume an order flow. trackLoginClicks reports
 * and then empties the click sources collected in PublicVariable, and actions 108 and 110 call it
 * before sending their own login event. Unknown codes only hide the view.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventKeys;
import analytics2.AudioLessonList;
import analytics2.ReadArticleState;
import analytics2.EventSource;
import analytics2.ScrollContentEvent;
import analytics2.ReadContentEvent;
import analytics2.SpecialEventParameters;
import api.OrderViewModel;
import api.OrderViewModelLoadJob;
import article.ViewPagerAdapter;
import article.ViewPagerFragment;
import com.galmebex.econdailyplus.helper.MemberSession;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import com.galmebex.econdailyplus.favorite.view.ArticleFavoriteFragment;
import com.galmebex.econdailyplus.notification.NotificationFragment;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;
import com.galmebex.tools.snslogin.PublicVariable;
import coroutines.CoroutineLauncher;
import iab.OrderFragment;

import java.util.HashMap;

public final class MainActivityUiTask implements Runnable {

   public final MainActivity activity;
   public final View view;
   /**
    * Codes handled are 99, 100 to 105 and 107 to 110; 106 and any other value fall to the default
    * branch.
    */
   public final int action;

   public MainActivityUiTask(MainActivity activity, final View view, int action) {
      this.activity = activity;
      this.view = view;
      this.action = action;
   }

   /**
    * Sends one click_login_signup event per recorded click source, each tagged not_login, then
    * records the previous page, clears the list so no source is reported twice, and refreshes user
    * properties. Two sources give two events and an empty list; with no sources no event is sent,
    * but the last three steps still run.
    */
   public final void trackLoginClicks() {
      for (int i = 0; i < PublicVariable.getClickFrom().size(); i++) {
         SpecialEventParameters event = new SpecialEventParameters(null, null, null, null, null, null, null, (String) PublicVariable.getClickFrom().get(i), "not_login", null, null, null);
         EventCategory homeEvent = EventCategory.home_event;
         AppAnalytics.sendEvent(activity, "click_login_signup", "member_event", AppAnalytics.getScreenName(EventKeys.INSTANCE), AppAnalytics.buildTrackingPath(EventSource.app_other, AudioLessonList.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE), null, null, event, null, null);
      }
      AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(EventKeys.INSTANCE));
      PublicVariable.clearClickFromList();
      AppUtils.updateUserProperties(activity);
   }

   @Override
   public final void run() {
      // Done before the switch, so every action hides the view, default included.
      this.view.setVisibility(View.GONE);
      switch (this.action) {
         // Puts every ContenMainPageFragment found in the three containers on the login adapter;
         // an empty container or another fragment type is skipped, since instanceof is false for
         // null.
         case 99:
            MainActivity.contentReloadPending = false;
            Fragment f99 = activity.fragmentManager.findFragmentById(R.id.flVelneZoFragmentAndContentPage);
            if (f99 != null && f99 instanceof ContenMainPageFragment) {
               ((ContenMainPageFragment) f99).setAdapter("ContentLogin");
            }
            Fragment f98 = activity.fragmentManager.findFragmentById(R.id.flContentPage);
            if (f98 != null && f98 instanceof ContenMainPageFragment) {
               ((ContenMainPageFragment) f98).setAdapter("ContentLogin");
            }
            Fragment f97 = activity.fragmentManager.findFragmentById(R.id.contentTrackingFragment);
            if (f97 != null && f97 instanceof ContenMainPageFragment) {
               ((ContenMainPageFragment) f97).setAdapter("ContentLogin");
            }
            break;
         case 100:
            activity.initMainTabs();
            break;
         case 101:
            Boolean isMember = MainActivity.isMember;
            // Fires the close icon's click listener as if the user had tapped it.
            activity.closeIcon.callOnClick();
            break;
         case 102:
            Boolean isMemberState = MainActivity.isMember;
            // Requests a tag login for the VelneZo container, then locks the drawer.
            MainActivity.requireTagLogin(activity,activity,R.id.flVelneZoFragmentAndContentPage, VelneZoFragment.TAG);
            activity.setDrawerLocked(true);
            break;
         // Same walk over the three containers as 99, but switching them back to the "Main"
         // adapter.
         case 103:
            MainActivity.contentReloadPending = false;
            Fragment f96 = activity.fragmentManager.findFragmentById(R.id.flVelneZoFragmentAndContentPage);
            if (f96 != null && f96 instanceof ContenMainPageFragment) {
               ((ContenMainPageFragment) f96).setAdapter("Main");
            }

            Fragment f95 = activity.fragmentManager.findFragmentById(R.id.flContentPage);
            if (f95 != null && f95 instanceof ContenMainPageFragment) {
               ((ContenMainPageFragment) f95).setAdapter("Main");
            }
            Fragment f94 = activity.fragmentManager.findFragmentById(R.id.contentTrackingFragment);
            if (f94 != null && f94 instanceof ContenMainPageFragment) {
               ((ContenMainPageFragment) f94).setAdapter("Main");
            }
            break;
         case 104: {
            // The flag is cleared even when the container holds no ViewPagerFragment. Installing a
            // new adapter discards the existing pages so they are built again from scratch.
            MainActivity.articleReloadPending = false;
            Fragment f103 = activity.fragmentManager.findFragmentById(R.id.flVelneZoFragmentAndContentPage);

            if (f103 != null && f103 instanceof ViewPagerFragment) {
               ViewPagerFragment viewPagerFragment = (ViewPagerFragment) f103;
               viewPagerFragment.viewPager.setOffscreenPageLimit(0);
               ViewPagerAdapter adapter = new ViewPagerAdapter(viewPagerFragment, viewPagerFragment.getActivity());
               viewPagerFragment.viewPager.setAdapter(adapter);
               MainActivity.hideKeyboard(activity);
            }
            break;
         }
         case 105:
            // 105 only clears reLoginRequired.
            MainActivity.reLoginRequired = false;
            break;
         case 107: {
            // Same rebuild as 104, applied to the quick message container.
            MainActivity.quickMessageReloadPending = false;
            Fragment f14 = activity.fragmentManager.findFragmentById(R.id.flQuickMessageContentPage);

            if (f14 != null && f14 instanceof ViewPagerFragment) {
               ViewPagerFragment viewPagerFragment = (ViewPagerFragment) f14;
               viewPagerFragment.viewPager.setOffscreenPageLimit(0);
               ViewPagerAdapter adapter = new ViewPagerAdapter(viewPagerFragment, viewPagerFragment.getActivity());
               viewPagerFragment.viewPager.setAdapter(adapter);
               MainActivity.hideKeyboard(activity);
            }
            break;
         }
         case 108:
            // The refresh of favorite and notification pages runs only when selectedTabIndex is
            // 104; for other tabs only the tracking and the resets at the end of this case happen.
            if (MainActivity.selectedTabIndex == 104) {
               // Tag data is synchronized first, with a TagSyncCallback wrapping this task, before
               // the pages are refreshed.
               TagSynchronizerHelper.synchronizerTagDate(activity, activity, true, null, new TagSyncCallback(this));
               if (MainActivity.pagerAdapter != null && MainActivity.pagerAdapter.getCount() != 0) {
                  for (int i = 0; i < MainActivity.pagerAdapter.getCount(); i++) {
                     if (MainActivity.pagerAdapter.getItem(i) != null) {
                        if ((MainActivity.pagerAdapter.getItem(i)) instanceof ArticleFavoriteFragment) {
                           // A null context means the fragment is not attached, so it is skipped
                           // instead of being asked to reload.
                           if (((ArticleFavoriteFragment) MainActivity.pagerAdapter.getItem(i)).getContext() != null) {
                              ((ArticleFavoriteFragment) MainActivity.pagerAdapter.getItem(i)).checkLogin();
                              String userId = MemberSession.getLoginToken(activity);
                              // Favorites are fetched only when MemberSession.getLoginToken returns a non-null, non-empty
                              // value; checkLogin runs either way.
                              if (userId != null && !(userId.equals(""))) {
                                 ((ArticleFavoriteFragment) MainActivity.pagerAdapter.getItem(i)).getFavorite();
                              }
                           }
                        }
                     }
                  }
               }
               if (MainActivity.pagerAdapter != null && MainActivity.pagerAdapter.getCount() != 0) {
                  for (int i = 0; i < MainActivity.pagerAdapter.getCount(); i++) {
                     // Each attached NotificationFragment reloads its data before re-checking
                     // login.
                     if (MainActivity.pagerAdapter.getItem(i) != null && MainActivity.pagerAdapter.getItem(i) instanceof NotificationFragment
                             && ((NotificationFragment) MainActivity.pagerAdapter.getItem(i)).getContext() != null) {
                        ((NotificationFragment) MainActivity.pagerAdapter.getItem(i)).initData();
                        ((NotificationFragment) MainActivity.pagerAdapter.getItem(i)).checkLogin();
                     }
                  }
               }
            }
            // The login event is sent only for logins started from the drawer, a tag or favorites.
            if (MainActivity.entrySource.equals("drawer") || MainActivity.entrySource.equals("tag") || MainActivity.entrySource.equals("favorite")) {
               trackLoginClicks();

               // Each value is cast to String; a missing key passes null to reportLoginEvent.
               HashMap params = MainActivity.trackingParams;
               MainActivity.reportLoginEvent(
                       activity,
                       (String) params.get("event_category"),
                       MainActivity.defaultShareText,
                       (String) params.get("cat"),
                       (String) params.get("cat_1"),
                       (String) params.get("cat_2"),
                       (String) params.get("cat_3"),
                       (String) params.get("cat_4"));

               AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(EventKeys.INSTANCE));
            }
            try {
               // Sets isBusy3 when the current tab name matches and the pager holds a
               // VelneZoFragment. Errors here are logged so the steps below still run.
               if (MainActivity.selectedTabIndex == 104) {
                  if (MainActivity.currentTabName.equals("\u8ffd\u8e64")) {
                     if (MainActivity.pagerAdapter != null && MainActivity.pagerAdapter.getCount() != 0) {
                        for (int i = 0; i < MainActivity.pagerAdapter.getCount(); i++) {
                           if ((MainActivity.pagerAdapter.getItem(i)) != null) {
                              if (MainActivity.pagerAdapter.getItem(i) instanceof VelneZoFragment) {
                                 MainActivity.isBusy3 = true;
                              }
                           }
                        }
                     }
                  }
                  if (MainActivity.currentTabName.equals("\u6536\u85cf")) {
                     if (MainActivity.pagerAdapter != null && MainActivity.pagerAdapter.getCount() != 0) {
                        for (int i = 0; i < MainActivity.pagerAdapter.getCount(); i++) {
                           if (MainActivity.pagerAdapter.getItem(i) != null) {
                              MainActivity.pagerAdapter.getItem(i);
                           }
                        }
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            // Runs after the guarded block whatever it did: clears the login hint flag and shows
            // the floating menu.
            MainActivity.loginHintShown = false;
            activity.fabMenu.setVisibility(View.VISIBLE);
            break;
         case 109:
            // Leaves search mode: restores the toolbar colour and top icons, shows the action bar
            // and close controls, hides the search views and clears the query.
            activity.toolbar.setBackgroundDrawable(new ColorDrawable(activity.getColor(R.color.Color3)));
            activity.showTopIcon();
            activity.getSupportActionBar().show();
            activity.favoriteIcon.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.searchCancelButton.setVisibility(View.GONE);
            MainActivity.closeButton.setVisibility(View.VISIBLE);
            activity.subscribeButtonText.setVisibility(View.VISIBLE);
            activity.contentFrame.setVisibility(View.GONE);
            activity.searchEditText.setText("");
            // peekDecorView returns null when the window has no decor yet, and then the keyboard
            // is left as is.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
               InputMethodManager inputmanager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               inputmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Tabs are rebuilt and searchActive cleared only after the search views are reset.
            activity.initMainTabs();
            MainActivity.searchActive = false;
            break;
         case 110:
            // Looked up by its class name used as tag; when absent, only isLoading is cleared.
            OrderFragment orderFragment = (OrderFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getName());
            if (orderFragment != null) {
               // Only "iab" and "inapp" entries send an order_event; the two differ only in the
               // screen name passed.
               if (MainActivity.entrySource.equals("iab")) {
                  trackLoginClicks();
                  EventCategory homeEvent = EventCategory.home_event;
                  MainActivity.reportLoginEvent(activity, "order_event", AppAnalytics.getScreenName(ReadContentEvent.INSTANCE), AppAnalytics.buildTrackingPath(EventSource.app_other, ReadArticleState.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(ReadArticleState.INSTANCE), null, null);
                  AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(EventKeys.INSTANCE));
               } else if (MainActivity.entrySource.equals("inapp")) {
                  trackLoginClicks();
                  EventCategory homeEvent = EventCategory.home_event;
                  MainActivity.reportLoginEvent(activity, "order_event", AppAnalytics.getScreenName(ScrollContentEvent.INSTANCE), AppAnalytics.buildTrackingPath(EventSource.app_other, ReadArticleState.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(ReadArticleState.INSTANCE), null, null);
                  AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(EventKeys.INSTANCE));
               }
               // Each step has its own try, so a failure loading order data does not stop a
               // pending purchase from resuming.
               try {
                  // Load order data in the background
                  OrderViewModel viewModel = orderFragment.viewModel;
                  // Runs in the view model's viewModelScope, so the load is cancelled when the
                  // view model is cleared.
                  CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new OrderViewModelLoadJob(viewModel, null, 1), 3);
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  // Resumes only when both the purchase type and the product id are set, and only
                  // if the fragment has a view; posting defers the work to the view's message
                  // queue.
                  if (orderFragment.pendingPurchaseType != null && orderFragment.pendingProductId != null) {
                     String purchaseType = orderFragment.pendingPurchaseType;
                     String productId = orderFragment.pendingProductId;
                     View root = orderFragment.getView();
                     if (root != null) {
                        root.post(new androidx.fragment.app.c_2(orderFragment, purchaseType, productId, 10));
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            // Cleared on every path of 110, whether or not the order fragment was found.
            MainActivity.isLoading = false;
            break;
         default:
            break;
      }
   }
}
