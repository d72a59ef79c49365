/*
 * Handles taps on the member wall in EdnInAppBrowserActivity, with the action fixed at
 * construction choosing the path. Action 1 logs a paywall_order click and opens IabActivity with
 * request code 1552. Action 0 and every other value log a login&signup click and a member_event
 * screen view, then open MemberListActivity with request code 1551 and the same login bundle.
 * Analytics runs inside try blocks, so a failure there is only printed and the screen still opens.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics2.AudioLessonList;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.PushArticleType;
import analytics2.SearchContentEvent;
import analytics2.SpecialEventParameters;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.json.JSONObject;

public final class MemberWallClickListener implements View.OnClickListener {
  /**
   * 1 selects the purchase path, 0 the login path that is tracked only for memberOnly content, and
   * any other value the login path that is tracked unconditionally.
   */
  public final int action;
  public final EdnInAppBrowserActivity browser;

  public MemberWallClickListener(EdnInAppBrowserActivity activity, int action) {
    this.action = action;
    this.browser = activity;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;

    int i;
    JSONObject contentJson;
    Intent intent;
    switch (action) {
      case 1:
        try {
          contentJson = ((EdnInAppBrowserActivity) browser).contentJson;
          // Only content flagged memberOnly is tracked, but the purchase screen opens either way.
          if (contentJson != null && contentJson.has("memberOnly")) {
            // The label comes from static flags on ChannelPageController. isRefreshing, set by
            // NewsCategoryClickHandler, gives 產業資料庫. isLoading, set by NewsArticleClickHandler,
            // overrides it with 專題. With neither flag set, the event carries null parameters.
            SpecialEventParameters subTaxArticleExtra = ChannelPageController.isRefreshing
                    ? new SpecialEventParameters(null, "paywall_order", null, null,
                      null, "App_產業資料庫", null, null, null, null, null, null)
                    : null;
            SpecialEventParameters eventParameters = subTaxArticleExtra;
            if (ChannelPageController.isLoading) {
              eventParameters = new SpecialEventParameters(
                      null, "paywall_order", null, null,
                      null, "App_專題", null, null, null, null, null, null);
            }
            ((EdnInAppBrowserActivity) browser).sendOtherEvent("click_member_exclusive", eventParameters);
            AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(SearchContentEvent.INSTANCE));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Request code 1552 separates this launch from the 1551 login launches made by the other
        // actions.
        intent = new Intent();
        intent.setClass(browser, IabActivity.class);
        ((EdnInAppBrowserActivity) browser).startActivityForResult(intent, 1552);
        ((EdnInAppBrowserActivity) browser).overridePendingTransition(R.anim.translate_in_from_right, R.anim.nomove);
        return;
      case 0:
        contentJson = ((EdnInAppBrowserActivity) browser).contentJson;
        if (contentJson != null && contentJson.has("memberOnly")) {
          try {
            // i stays 1 unless the wall is already marked as shown, so wallShown only changes from
            // false to true here.
            i = 1;
            if (((EdnInAppBrowserActivity) browser).wallShown) {
              i = 0;
            }
            if (i != 0) {
              ((EdnInAppBrowserActivity) browser).wallShown = true;
            }
            ((EdnInAppBrowserActivity) browser).sendOtherEvent("click_member_exclusive",
                    new SpecialEventParameters(null, "memberwall_login&signup", null, null, null,
                            null, null, null, null, null, null, null));
            AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(SearchContentEvent.INSTANCE));
            // The screen view pairs the PushArticleType screen name with a tracking path and a
            // sub-type label, both built from AudioLessonList under the app_other source.
            String pagePath = AppAnalytics.getScreenName(PushArticleType.INSTANCE);
            EventCategory eventCategory = EventCategory.member_event;
            final EdnInAppBrowserActivity activity = (EdnInAppBrowserActivity) browser;
            final EventSource eventSource = EventSource.app_other;
            AudioLessonList audioLessonList = AudioLessonList.INSTANCE;
            String str = AppAnalytics.buildTrackingPath(eventSource, audioLessonList);
            String str2 = AppAnalytics.getSubTypeLabel(audioLessonList);

            AppAnalytics.sendScreenViewShort(activity, eventCategory, pagePath, str, "app_other", str2);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // The login list opens even when the content is not memberOnly or when tracking threw.
        intent = new Intent();
        intent.setClass(((EdnInAppBrowserActivity) browser), MemberListActivity.class);
        Bundle bundle = new Bundle();
        // These extras configure MemberListActivity and match the default branch value for value,
        // so the two launches stay identical only if both are edited together.
        bundle.putInt("isTableOverType", 1012);
        bundle.putInt("appIconRid", com.galmebex.tools.snslogin.R.drawable.logo_economic);
        bundle.putString("siteName", "app_money_edn");
        bundle.putBoolean("isOfficial", true);
        bundle.putBoolean("isNativeGoogleEnable", true);
        bundle.putString("memberLoginUrlValue", "");
        bundle.putBoolean("alertDebugTest", false);
        bundle.putBoolean("isNativeLineEnable", false);
        intent.putExtras(bundle);
        ((EdnInAppBrowserActivity) browser).startActivityForResult(intent, 1551);
        ((EdnInAppBrowserActivity) browser).overridePendingTransition(R.anim.translate_t2, R.anim.nomove);
        return;
      default:
        try {
          // Unlike action 0, this path tracks without checking memberOnly and leaves wallShown
          // untouched. Its label is paywall_login&signup rather than memberwall_login&signup.
          SpecialEventParameters eventParameters = new SpecialEventParameters(null, "paywall_login&signup",
                  null, null, null, null, null, null, null, null, null, null);
          String prohibitBoard = EdnInAppBrowserActivity.pendingJson;
          ((EdnInAppBrowserActivity) browser).sendOtherEvent("click_member_exclusive", eventParameters);
          AppAnalytics.setPreviousPage(AppAnalytics.getScreenName(SearchContentEvent.INSTANCE));
          String pagePath2 = AppAnalytics.getScreenName(PushArticleType.INSTANCE);
          EventCategory eventCategory2 = EventCategory.member_event;
          final EdnInAppBrowserActivity activity2 = (EdnInAppBrowserActivity) browser;
          final EventSource eventSource2 = EventSource.app_other;
          AudioLessonList audioLessonList = AudioLessonList.INSTANCE;
          String str3 = AppAnalytics.buildTrackingPath(eventSource2, audioLessonList);
          String str4 = AppAnalytics.getSubTypeLabel(audioLessonList);

          AppAnalytics.sendScreenViewShort(activity2, eventCategory2, pagePath2, str3, "app_other", str4);
        } catch (Exception e) {
          e.printStackTrace();
        }

        // This is the same launch as action 0: request code 1551 with the translate_t2 entry
        // animation.
        intent = new Intent();
        intent.setClass(((EdnInAppBrowserActivity) browser), MemberListActivity.class);
        bundle = new Bundle();
        bundle.putInt("isTableOverType", 1012);
        bundle.putInt("appIconRid", com.galmebex.tools.snslogin.R.drawable.logo_economic);
        bundle.putString("siteName", "app_money_edn");
        bundle.putBoolean("isOfficial", true);
        bundle.putBoolean("isNativeGoogleEnable", true);
        bundle.putString("memberLoginUrlValue", "");
        bundle.putBoolean("alertDebugTest", false);
        bundle.putBoolean("isNativeLineEnable", false);
        intent.putExtras(bundle);
        ((EdnInAppBrowserActivity) browser).startActivityForResult(intent, 1551);
        ((EdnInAppBrowserActivity) browser).overridePendingTransition(R.anim.translate_t2, R.anim.nomove);
    }
  }
}
