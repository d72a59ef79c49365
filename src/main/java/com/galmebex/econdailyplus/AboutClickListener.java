/*
 * Handles taps on the about screen, and the actionId chosen at construction picks the action.
 * Values 0 and 1 record a drawer event and open a page in the in-app browser. Value 2 builds a
 * pre-filled email to customer service, and any other value removes the about fragment from
 * MainActivity. Every branch reads the held fragment's context or activity, so a click is only
 * expected while that fragment is attached.
 */
package com.galmebex.econdailyplus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galmebex.econdailyplus.helper.DeviceHelper;
import com.galmebex.econdailyplus.helper.WebViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningHistory;
import analytics2.WebUrlType;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0, 1 or 2 falls through to the close
     * branch.
     */
    public final int actionId;
    public final AboutFragment aboutFragment;

    public AboutClickListener(AboutFragment fragment, int actionId) {
        this.actionId = actionId;
        this.aboutFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        AboutFragment aboutFragment2 = this.aboutFragment;
        switch (actionId) {
            case 0:
                String trackTitle = aboutFragment2.screenName;
                // The tap is recorded against the fragment's current screen name before the terms
                // page opens, and the same URL is then handed to WebViewHelper.
                AboutFragment.trackDrawerEvent(aboutFragment2, trackTitle, "服務條款");
                AppAnalytics.openInAppBrowser(aboutFragment2.getContext(), "https://member.news.example/member/m_register_app.html", false);
                WebViewHelper.getEdnWebGAValueUrl("https://member.news.example/member/m_register_app.html");
                return;
            case 1:
                try {
                    AboutFragment.trackDrawerEvent(aboutFragment2, aboutFragment2.screenName, "隱私權聲明");
                    // The screen name is derived from the privacy URL once and stored as the
                    // previous page before the browser opens. It is then reused in the screen-view
                    // event, so both analytics calls report the same name.
                    String screenName = AppAnalytics.getScreenName(new WebUrlType("https://www.group.example/members/privacy"));
                    AppAnalytics.setPreviousPage(screenName);
                    AppAnalytics.openInAppBrowser(aboutFragment2.getContext(), "https://www.group.example/members/privacy", false);
                    Context requireContext = aboutFragment2.requireContext();
                    EventCategory eventCategory = EventCategory.other_event;
                    EventSource eventSource = EventSource.app_other;
                    AppAnalytics.sendScreenViewShort(requireContext, eventCategory, screenName, AppAnalytics.buildTrackingPath(eventSource, ListeningHistory.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(ListeningHistory.INSTANCE));
                    WebViewHelper.getEdnWebGAValueUrl("https://www.group.example/members/privacy");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                AboutFragment.trackDrawerEvent(aboutFragment2, aboutFragment2.screenName, "聯絡我們");
                Uri.parse(aboutFragment2.getActivity().getResources().getString(R.string.setting_mailto));
                String[] recipients = {aboutFragment2.getActivity().getResources().getString(R.string.setting_mail_customer_service)};
                // The subject carries a 14-digit yyyyMMddHHmmss timestamp of the moment of the
                // tap, formatted with the Taiwan locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.TAIWAN);
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SENDTO");
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the
                    // recipient comes from the EMAIL extra rather than from the URI.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    intent.putExtra("android.intent.extra.SUBJECT", aboutFragment2.getActivity().getResources().getString(R.string.setting_mail_subject, sdf.format(new Date())));
                    // The body template is filled with the app's version name, the Android
                    // release, the device manufacturer and model, and the device id.
                    // getPackageInfo may throw NameNotFoundException, which the catch below
                    // handles.
                    intent.putExtra("android.intent.extra.TEXT", aboutFragment2.getActivity().getResources().getString(R.string.setting_mail_body, aboutFragment2.getActivity().getPackageManager().getPackageInfo(aboutFragment2.getActivity().getPackageName(), 0).versionName, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, DeviceHelper.getDeviceId(aboutFragment2.getContext())));
                    aboutFragment2.getActivity().startActivity(intent);
                } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                // The cast assumes the host activity is MainActivity. The fragment is looked up
                // under AboutFragment's class name, so it must have been added with that tag.
                FragmentActivity activity = (MainActivity) aboutFragment2.getActivity();
                AboutFragment aboutFragment3 = (AboutFragment) activity.getSupportFragmentManager().findFragmentByTag(AboutFragment.class.getName());
                if (aboutFragment3 != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The removal plays the given exit animation. commitAllowingStateLoss lets it
                    // go through even after the activity has saved its state.
                    transaction.setCustomAnimations(R.anim.nomove, R.anim.count_slid_down);
                    transaction.remove(aboutFragment3);
                    transaction.commitAllowingStateLoss();
                    // The page container is hidden as well; when no tagged fragment is found,
                    // nothing changes at all.
                    activity.findViewById(R.id.flAboutFragmentPage).setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
