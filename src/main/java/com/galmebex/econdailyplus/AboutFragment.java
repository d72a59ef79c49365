/*
 * Builds the About screen. onCreateView inflates the layout, hides the host MainActivity's ad,
 * reports a screen view, shows the installed version and gives each entry an AboutClickListener
 * with its own index. The screen name found there is kept in screenName, so onDestroyView can
 * record it as the previous page and show the ad again; the two calls bracket the screen's life.
 * trackDrawerEvent is a static helper that reports drawer clicks for a given instance of this
 * fragment.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics2.AppAnalytics;
import analytics2.DefaultCategory;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FavoriteContentEvent;
import analytics2.SpecialEventParameters;

public class AboutFragment extends Fragment {
    /**
     * Starts empty, so onDestroyView still has a value to record if the analytics lookup in
     * onCreateView throws before assigning it.
     */
    public String screenName = "";


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        TextView version = (TextView) view.findViewById(R.id.about_version);

        // The ad is toggled only when the host is MainActivity. Any other host keeps its ad state,
        // and onDestroyView applies the same check before restoring it.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(false);
        }

        // Analytics failures are caught here so they cannot stop the view from being built and
        // returned.
        try {
            screenName = AppAnalytics.getScreenName(FavoriteContentEvent.INSTANCE);
            AppAnalytics.sendScreenViewShort(requireContext(), EventCategory.drawer_event, screenName, AppAnalytics.buildTrackingPath(EventSource.app_other, DefaultCategory.INSTANCE), "app_other", AppAnalytics.getSubTypeLabel(DefaultCategory.INSTANCE));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The label is "v " followed by versionName, so a versionName of 2.3.1 shows as "v
            // 2.3.1". If the package lookup fails, the label keeps its layout text.
            version.setText("v " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bundle bundle = getArguments();

        Boolean isSub = com.galmebex.econdailyplus.MainActivity.isMember;
        // The index tells AboutClickListener which entry was tapped: 0 service, 1 privacy, 2 mail,
        // 3 close.
        view.findViewById(R.id.about_service).setOnClickListener(new AboutClickListener(this, 0));
        view.findViewById(R.id.about_privacy).setOnClickListener(new AboutClickListener(this, 1));
        view.findViewById(R.id.about_mail).setOnClickListener(new AboutClickListener(this, 2));
        view.findViewById(R.id.close).setOnClickListener(new AboutClickListener(this, 3));
        view.findViewById(R.id.about_layout).setOnClickListener(new AboutLayoutClickListener(0));

        return view;
    }

    /**
     * Sends a click_item drawer event with the given label and puts value into the SpecialEventParameters.
     * Errors are logged and not thrown, because requireContext throws when the fragment is
     * detached.
     */
    public static void trackDrawerEvent(AboutFragment fragment, String label, String value) {
        try {
            // value fills the second slot of SpecialEventParameters and "App_drawer" the sixth;
            // every other slot is null.
            SpecialEventParameters trackingEvent = new SpecialEventParameters(null, value, null, null, null, "App_drawer", null, null, null, null, null, null);
            Context context = fragment.requireContext();
            EventCategory homeEvent = EventCategory.home_event;
            EventSource appOther = EventSource.app_other;
            DefaultCategory category = DefaultCategory.INSTANCE;
            AppAnalytics.sendEvent(context, "click_item", "drawer_event", label, AppAnalytics.buildTrackingPath(appOther, category), "app_other", AppAnalytics.getSubTypeLabel(category), null, null, trackingEvent, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, so the next screen's analytics see this screen as the
        // previous page.
        AppAnalytics.setPreviousPage(screenName);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(true);
        }
    }

}
