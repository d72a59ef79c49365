/*
 * Dispatches taps in the navigation drawer to the matching screen, browser page, share sheet or
 * external app, and then closes the drawer. Positions inside the header range are resolved through
 * the activity's items list by view id. Positions past the headers index the activity's menuItems
 * maps, which either open a web URL or launch another app. Most branches first log a
 * "click_item"-style event through activity.trackAnalyticsEvent with a SpecialEventParameters that
 * carries only a label. Every path ends by checking the tapped row, closing the drawer and setting
 * MainActivity.isFirstTime.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.helper.StockLinks;
import com.galmebex.econdailyplus.helper.AppUtils;
import analytics2.AppAnalytics;
import analytics2.DefaultCategory;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningHistory;
import analytics2.SpecialEventParameters;
import analytics2.WebUrlType;
import app.handlers.DialogButtonListener;
import app.news.feed.AnimationHelper;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DrawerItemClickListener implements AdapterView.OnItemClickListener
{
    public final MainActivity activity;

    public DrawerItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Header rows occupy positions 0 to headerCount - 1, so with 3 headers, positions 0, 1 and
        // 2 take this branch. The same index is used directly in activity.items, so that list must
        // hold one view per header position.
        if (i <= this.activity.drawerList.getHeaderViewsCount() - 1) {
            // The branch is chosen by the stored view's id, not by the position, so reordering
            // headers needs no change here as long as the ids stay the same.
            int itemId = ((View) this.activity.items.get(i)).getId();
            final SpecialEventParameters specialEventParameters;
            switch (itemId) {
                case R.id.drawer_item_home:
                    // Home rebuilds the main tabs and sends no analytics event.
                    this.activity.initMainTabs();
                    break;
                case R.id.drawer_item_edn_web:
                    specialEventParameters =
                            new SpecialEventParameters(null, "範例新聞網", null, null, null, null, null, null, null, null, null, null);
                    activity.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                    // The third argument is false on every in-app browser call in this listener.
                    AppAnalytics.openInAppBrowser(activity, "https://money.news.example/money/index", false);
                    break;
                case R.id.drawer_item_fb:
                    try {
                        specialEventParameters =
                                new SpecialEventParameters(null, "Facebook粉絲團", null, null, null, null, null, null, null, null, null, null);
                        activity.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                        // Records the default share text as the previous page before leaving. The
                        // screen view below is tagged with the target URL wrapped in WebUrlType.
                        AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                        AppAnalytics.openInAppBrowser(activity, "https://www.facebook.com/examplenews/", false);
                        AppAnalytics.sendScreenViewShort(activity,
                                EventCategory.other_event,
                                AppAnalytics.getScreenName(new WebUrlType("https://www.facebook.com/examplenews/")),
                                AppAnalytics.buildTrackingPath(EventSource.app_other, ListeningHistory.INSTANCE),
                                "app_other",
                                AppAnalytics.getSubTypeLabel(ListeningHistory.INSTANCE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONArray tagJsonArray = new JSONArray();
                        JSONObject tagSecondAction = new JSONObject();
                        tagSecondAction.put("label", "內容標題").put("value", "範例新聞粉絲團").put("category", "社群").put("action", "fb");
                        tagJsonArray.put(tagSecondAction);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.drawer_item_inapp:
                    specialEventParameters =
                            new SpecialEventParameters(null, "稅稅唸學堂", null, null, null, null, null, null, null, null, null, null);
                    activity.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                    AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                    // The origin string passed here tells the subscription page where the user
                    // came from. The VIP entry below passes "MainActivity" instead.
                    this.activity.openSubscriptionPage("drawerFromInapp");
                    break;
                case R.id.drawer_item_look_stock:
                    Bundle l = new Bundle();
                    l.putString("origin", "/drawer");
                    // Only logged-in users go straight to the stock page. Others see a dialog
                    // built from R.string.before_open_systex_stock_hint with a confirm and a
                    // "later" button, each handled by a DialogButtonListener built with a
                    // different code.
                    if (MainActivity.isLoggedIn()) {
                        AppAnalytics.openInAppBrowser(activity, StockLinks.loginUrl(), false);
                    } else {
                        String alertMessage = activity.getResources().getString(R.string.before_open_systex_stock_hint);
                        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        dialogBuilder.setMessage(alertMessage);
                        dialogBuilder.setPositiveButton("確定", new DialogButtonListener(16));
                        dialogBuilder.setNegativeButton("稍後再說", new DialogButtonListener(15));
                        dialogBuilder.show();
                    }
                    break;
                case R.id.drawer_item_member_center:
                    specialEventParameters = new SpecialEventParameters(null, "前往會員中心", null, null, null, null, null, null, null, null, null, null);
                    activity.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                    // Unlike the other links, the member center opens in the external browser
                    // rather than the in-app one.
                    AppAnalytics.openInExternalBrowser(activity, "https://money.news.example/member/member_data");
                    break;
                case R.id.drawer_item_share:
                    // The share flow runs only with a network connection. Offline, a short toast
                    // is shown and no event is tracked.
                    if (AppUtils.isNetworkConnected(activity)) {
                        specialEventParameters =
                                new SpecialEventParameters(null, "範例新聞 App", null, null, null, null, null, null, null, null, null, null);
                        activity.trackAnalyticsEvent("share", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                        Bundle l2 = new Bundle();
                        l2.putString("content_type", "分享App");
                        try {
                            JSONArray tagJsonArray2 = new JSONArray();
                            JSONObject tagSecondAction2 = new JSONObject();
                            tagSecondAction2.put("label", "內容標題").put("value", "範例新聞 App").put("category", "社群");
                            tagJsonArray2.put(tagSecondAction2);
                        } catch (Exception ignored) {
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "推薦您使用範例新聞App，歡迎下載！");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "每日約可免費閱讀500則財經新聞。數位訂閱，可進入無廣告環境、享有每日45則深度內容、閱讀彭博等全球8大外媒財經新聞、觀戰台股擂台明星賽、查詢產業鏈地圖及收聽晨間財經重點10分鐘。\n\n ✶ 立即前往下載： http://mobile.news.example/app/?utm_campaign=news_App&utm_source=App_share&utm_medium=App_share");
                        // Request code 0 is used for the chooser, so any result handling in the
                        // activity sees requestCode 0 for shares started here.
                        activity.startActivityForResult(Intent.createChooser(shareIntent, "Share and earn a extra Priviledge"), 0);
                        break;
                    } else {
                        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.drawer_item_favorite:
                    this.activity.openFavoritePage("drawer");
                    break;
                case R.id.drawer_item_tag:
                    // Opens the tag page in the flVelneZoFragmentAndContentPage container, behind
                    // a login check, then locks the drawer so it cannot be swiped open while that
                    // page is up.
                    MainActivity.requireTagLogin(this.activity, activity, R.id.flVelneZoFragmentAndContentPage, VelneZoFragment.fragmentTag);
                    activity.setDrawerLocked(true);
                    break;
                case R.id.drawer_item_vip:
                    // The subscribe entry fills the sixth parameter slot ("App_drawer") instead of
                    // the label slot, and logs "click_subscribe" rather than "click_item".
                    specialEventParameters = new SpecialEventParameters(null, null, null, null, null, "App_drawer", null, null, null, null, null, null);
                    activity.trackAnalyticsEvent("click_subscribe", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                    AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                    activity.openSubscriptionPage("MainActivity");
                    break;
                case R.id.drawer_item_about:
                    specialEventParameters = new SpecialEventParameters(null, "關於我們", null, null, null, null, null, null, null, null, null, null);
                    activity.trackAnalyticsEvent("click_item", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE), specialEventParameters);
                    AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
                    Bundle args = new Bundle();
                    final Class<AboutFragment> clazz = AboutFragment.class;
                    Fragment aboutFragment = new AboutFragment();
                    aboutFragment.setArguments(args);
                    // The container is made visible before the fragment is added so the slide-in
                    // animation below plays on a shown view.
                    MainActivity.instance.findViewById(R.id.flAboutFragmentPage).setVisibility(View.VISIBLE);
                    androidx.fragment.app.FragmentTransaction tx = activity.fragmentManager.beginTransaction();
                    tx.add(R.id.flAboutFragmentPage, aboutFragment, clazz.getName());
                    // commitAllowingStateLoss avoids an IllegalStateException if the tap lands
                    // after the activity has saved its state. The cost is that the add can be lost
                    // on restore.
                    tx.commitAllowingStateLoss();
                    Animation animation;
                    animation = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.translate_in_from_bottom_500, null);
                    MainActivity.instance.findViewById(R.id.flAboutFragmentPage).startAnimation(animation);
                    break;
                default:
                    break;
            }
        } else if (this.activity.menuItems.size() != 0) {
            // Menu entries follow the headers, so with 3 headers a tap at position 5 reads
            // menuItems.get(2).
            int menuId = i - this.activity.drawerList.getHeaderViewsCount();
            // Type "W" entries are web links opened from their "weburl" value. Any other type is
            // treated as an app, looked up by "androidappid".
            if (((Map) this.activity.menuItems.get(menuId)).get("type").toString().equals("W")) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", ((Map) this.activity.menuItems.get(menuId)).get("name").toString());
                MainActivity.trackMoreApp();
                AppAnalytics.openInAppBrowser(activity, ((Map) this.activity.menuItems.get(menuId)).get("weburl").toString(), false);
            } else {
                try {
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_name", ((Map) this.activity.menuItems.get(menuId)).get("name").toString());
                    MainActivity.trackMoreApp();
                    // createPackageContext throws NameNotFoundException when the package is not
                    // installed, which sends control to the store-page fallback below.
                    activity.createPackageContext(((Map) this.activity.menuItems.get(menuId)).get("androidappid").toString(), 0);
                    // getLaunchIntentForPackage can return null for a package with no launcher
                    // activity. startActivity then throws, and the generic catch below only logs
                    // it.
                    this.activity.startActivity(
                            this.activity.getPackageManager().getLaunchIntentForPackage(((Map) this.activity.menuItems.get(menuId)).get("androidappid").toString()));
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    // The app is not installed, so open its store page instead
                    this.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(((Map) this.activity.menuItems.get(menuId)).get("androidurl").toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every position, including a menu tap when menuItems is empty, so the drawer
        // always closes.
        this.activity.drawerList.setItemChecked(i, true);
        this.activity.drawerLayout.closeDrawer(this.activity.navigationView, true);
        MainActivity.isFirstTime = true;
    }
}
