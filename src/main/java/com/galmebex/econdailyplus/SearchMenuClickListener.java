/*
 * Opens the search page from the toolbar: logs a click_item event, sets the previous page for
 * analytics, builds a SearchFragment and adds it to the search container. When content is open the
 * new page is seeded with currentTabName2 as its search string and isContentOpen is cleared;
 * otherwise a default instance is used. The activity is left in SearchFragment.hostActivity under
 * tag 0 so the search page's back action can reach it.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics2.AppAnalytics;
import analytics2.SpecialEventParameters;
import app.search.SearchFragment;

/**
 * The toolbar's search button: MainMenuClickListener's action 0, moved here so that the button
 * works without the category sort menu of its other actions. Opens the search page.
 */
public final class SearchMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
                MainActivity mainActivity = this.activity;
                Fragment fragment;
                mainActivity.trackAnalyticsEvent("click_item", MainActivity.defaultShareText, new SpecialEventParameters(null, "搜尋", null, null, null, null, null, null, null, null, null, null));
                String str4 = MainActivity.defaultShareText;
                AppAnalytics.setPreviousPage(str4);
                if (mainActivity.isContentOpen) {
                    String str7 = mainActivity.currentTabName2;
                    Fragment fragment2 = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchString", str7);
                    bundle.putString("from", "");
                    fragment2.setArguments(bundle);
                    fragment = fragment2;
                    // Cleared so the next tap without newly opened content uses newInstance.
                    mainActivity.isContentOpen = false;
                } else {
                    fragment = SearchFragment.newInstance();
                }
                // Uses add, so any search page already in the container stays under the new one.
                if (MainActivity.instance != null) {
                    MainActivity.searchContainer.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = mainActivity.fragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.flSearchPage, fragment, fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }
                // Set even when the fragment was not added because instance was null.
                SearchFragment.hostActivity = new TaggedValue(0, mainActivity);
                return;
    }
}
