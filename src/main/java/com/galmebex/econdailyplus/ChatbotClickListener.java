/*
 * Opens the chatbot page when its button is clicked. It builds a CCBOTFragment with fixed
 * arguments and a ChatbotMessageListener. It then records tracking params and a click_chatbot_icon
 * event for the current menu category. Next it shows flCCBotPage, either showing again a hidden
 * fragment found by its class-name tag or adding the new one. Finally it collapses a visible media
 * frame, hides ads and slides the page in from the bottom.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.galmebex.econdailyplus.result.MenuDataResult;

import analytics2.AppAnalytics;
import analytics2.Category2;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import app.news.feed.AnimationHelper;
import bundles.BundleFactory;
import ccbot.CCBOTFragment;

/**
 * The main screen's chatbot button (MainActivityClickHandler's action 0, moved here unchanged since
 * that merged handler can't compile whole; the page's messages go to ChatbotMessageListener, the
 * chatbot part of MainActivityListener): shows the chatbot page in flCCBotPage, again as it was if
 * it was only minimized.
 */
public final class ChatbotClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ChatbotClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        Boolean bool = MainActivity.isMember;
        // A new fragment is built on every click, but it is only used when no hidden instance is
        // found below.
        CCBOTFragment ccbotFragment = new CCBOTFragment();
        Bundle bundle = BundleFactory.create("Bundle_Domain",
                "prod",
                "Bundle_Project",
                "edn");
        bundle.putString("Bundle_Token", "token");
        bundle.putString("Bundle_UserId", "userid");
        bundle.putBoolean("from_member_page", false);
        ccbotFragment.setArguments(bundle);
        // This listener receives the page's JSON messages, such as close, minify and click_start.
        ccbotFragment.listener = new ChatbotMessageListener(a);
        // Tracking is skipped when no menu categories are loaded; currentFragmentId indexes
        // categoryItems, so it must be below the list's size.
        if (a.categoryItems != null && !a.categoryItems.isEmpty()) {
            String code = ((MenuDataResult) a.categoryItems.get(MainActivity.currentFragmentId)).getCode();
            String name = ((MenuDataResult) a.categoryItems.get(MainActivity.currentFragmentId)).getName();

            // Code "1001" tracks under ListeningIndex.INSTANCE with null sub-type and item keys.
            // Any other code builds a Category2 from the code and name to derive the path, label
            // and keys.
            if (code.equals("1001")) {
                EventCategory eventCategory = EventCategory.home_event;
                EventSource eventSource = EventSource.app_bot;
                ListeningIndex listeningIndex = ListeningIndex.INSTANCE;
                MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(eventSource, listeningIndex), "app_bot", AppAnalytics.getSubTypeLabel(listeningIndex), null, null, MainActivity.defaultShareText);
            } else {
                EventCategory eventCategory2 = EventCategory.home_event;
                MainActivity.putTrackingParams("bot_event", AppAnalytics.buildTrackingPath(EventSource.app_bot, new Category2(code, name)), "app_bot", AppAnalytics.getSubTypeLabel(new Category2(code, name)), AppAnalytics.getSubTypeKey(new Category2(code, name)), AppAnalytics.getItemKey(new Category2(code, name)), MainActivity.defaultShareText);
            }
            SpecialEventParameters param = new SpecialEventParameters(null, null, null, null, null, null, null, null, null, null, null, null);
            // The event's page is the custom_page entry of MainActivity.trackingParams; every
            // extra parameter is null.
            a.trackAnalyticsEvent("click_chatbot_icon", (String) MainActivity.trackingParams.get("custom_page"), param);
        }

        MainActivity.instance.findViewById(R.id.flCCBotPage).setVisibility(View.VISIBLE);
        // The lookup tag is the class name, the same tag used by the add below, so a page hidden
        // earlier is shown again with its state.
        CCBOTFragment ccbotFragment2 = (CCBOTFragment) a.getSupportFragmentManager().findFragmentByTag(CCBOTFragment.class.getName());
        if (ccbotFragment2 != null && ccbotFragment2.isHidden()) {
            androidx.fragment.app.FragmentManager fm = a.fragmentManager;
            androidx.fragment.app.FragmentTransaction fragAction = fm.beginTransaction();
            fragAction.show(ccbotFragment2);
            // commitAllowingStateLoss lets the transaction run even after the activity saved its
            // state, at the cost of losing it if that state is restored.
            fragAction.commitAllowingStateLoss();
        } else {
            androidx.fragment.app.FragmentManager fm2 = a.fragmentManager;
            androidx.fragment.app.FragmentTransaction transaction = fm2.beginTransaction();
            transaction.add(R.id.flCCBotPage, ccbotFragment, CCBOTFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
        //close media_frame when click ccbot icon
        if (a.mediaCollapseLayout.getVisibility() == View.VISIBLE) {
            a.mediaCollapseLayout.setVisibility(View.GONE);
            a.isTablet = true;
            a.setMediaFrameMargin(false);
        }
        // Ads are hidden while the chatbot page is up.
        a.setAdVisible(false);
        // Create the animation
        Animation translate = AnimationHelper.loadAnimation(MainActivity.instance, R.anim.translate_in_from_bottom_500, null);
        // Apply it to the chatbot page
        MainActivity.instance.findViewById(R.id.flCCBotPage).startAnimation(translate);
        return;
    }
}
