/*
 * Handles the two main-menu buttons of MainActivity: action 0 opens the search page, and any other
 * value opens SortActivity for the selected tab's menu. Both first log a click_item analytics
 * event and set defaultShareText as the previous page. Search is added as a fragment into
 * flSearchPage and is seeded with currentTabName2 when content is open. The menu starts
 * SortActivity for result with request code 1111, passing the menu list, API menu data, current
 * position and tab name for tab indexes 100, 101, 102 or 104.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics2.AppAnalytics;
import analytics2.SpecialEventParameters;
import com.galmebex.econdailyplus.sort.SortActivity;
import app.search.SearchFragment;

import java.util.ArrayList;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * 0 selects search; every other value selects the category menu.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                Fragment fragment;
                mainActivity.trackAnalyticsEvent("click_item", MainActivity.defaultShareText, new SpecialEventParameters(null, "搜尋", null, null, null, null, null, null, null, null, null, null));
                String str4 = MainActivity.defaultShareText;
                AppAnalytics.setPreviousPage(str4);
                // With content open, the search starts from currentTabName2 with an empty from
                // value, and the flag is cleared so the next tap uses newInstance.
                if (mainActivity.isContentOpen) {
                    String str7 = mainActivity.currentTabName2;
                    Fragment fragment2 = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchString", str7);
                    bundle.putString("from", "");
                    fragment2.setArguments(bundle);
                    fragment = fragment2;
                    mainActivity.isContentOpen = false;
                } else {
                    fragment = SearchFragment.newInstance();
                }
                // The fragment is added only while MainActivity.instance is set; otherwise it is
                // built but never shown.
                if (MainActivity.instance != null) {
                    MainActivity.searchContainer.setVisibility(View.VISIBLE);
                    FragmentManager fragmentManager = mainActivity.fragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.flSearchPage, fragment, fragment.getClass().getName());
                    // State loss is allowed so a tap after the activity saved its state still
                    // opens search.
                    transaction.commitAllowingStateLoss();
                }
                // The host hook is set whether or not a fragment was added.
                SearchFragment.hostActivity = new TaggedValue(1, this);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.trackAnalyticsEvent("click_item", MainActivity.defaultShareText, new SpecialEventParameters(null, "張開類別選單", null, null, null, null, null, null, null, null, null, null));
                String str5 = MainActivity.defaultShareText;
                AppAnalytics.setPreviousPage(str5);
                // The launch needs a non-null, non-empty categoryItems list, and then a menuIndex
                // inside it, even for tabs that send other lists.
                if (String.valueOf(mainActivity2.menuIndex) != null && !"".equals(String.valueOf(mainActivity2.menuIndex)) && (mainActivity2.categoryItems != null && mainActivity2.categoryItems.size() != 0)) {
                    // For example, with 5 categories a menuIndex of 5 returns without launching,
                    // while 4 goes on.
                    if (mainActivity2.menuIndex < mainActivity2.categoryItems.size()) {
                        Intent intent = new Intent(mainActivity2, SortActivity.class);
                        // Each known tab index builds its own bundle. An index outside 100, 101,
                        // 102 and 104 still starts SortActivity, but with no extras.
                        if (MainActivity.selectedTabIndex == 100) {
                            Bundle bundle2 = new Bundle();
                            if (mainActivity2.categoryItems.size() != 0) {
                                // menuDatas carries the full list, and apiMenuDatas the
                                // getMenuData result for the same tab index.
                                bundle2.putSerializable("menuDatas", mainActivity2.categoryItems);
                                bundle2.putSerializable("apiMenuDatas", mainActivity2.getMenuData(MainActivity.selectedTabIndex));
                                intent.putExtra("data", bundle2);
                            } else {
                                bundle2.putSerializable("menuDatas", new ArrayList());
                                intent.putExtra("data", bundle2);
                            }
                            intent.putExtra("type", MainActivity.selectedTabIndex);
                            // Each tab sends its own index as currentPosition: menuIndex here,
                            // then vipIndex, firstTabIndex and loadCount for the other tabs.
                            intent.putExtra("currentPosition", mainActivity2.menuIndex);
                            intent.putExtra("tabName", MainActivity.categoryTabName);
                        }
                        if (MainActivity.selectedTabIndex == 101) {
                            Bundle bundle3 = new Bundle();
                            // vipItems must be non-null here, because only categoryItems was
                            // null-checked above.
                            if (mainActivity2.vipItems.size() != 0) {
                                bundle3.putSerializable("menuDatas", mainActivity2.vipItems);
                                bundle3.putSerializable("apiMenuDatas", mainActivity2.getMenuData(MainActivity.selectedTabIndex));
                                intent.putExtra("data", bundle3);
                            } else {
                                // An empty source list is sent as a new empty ArrayList, without
                                // apiMenuDatas.
                                bundle3.putSerializable("menuDatas", new ArrayList());
                                intent.putExtra("data", bundle3);
                            }
                            intent.putExtra("type", MainActivity.selectedTabIndex);
                            intent.putExtra("currentPosition", mainActivity2.vipIndex);
                            intent.putExtra("tabName", MainActivity.vipTabName);
                        }
                        if (MainActivity.selectedTabIndex == 102) {
                            Bundle bundle4 = new Bundle();
                            if (MainActivity.bonusMenuList.size() != 0) {
                                bundle4.putSerializable("menuDatas", MainActivity.bonusMenuList);
                                bundle4.putSerializable("apiMenuDatas", mainActivity2.getMenuData(MainActivity.selectedTabIndex));
                                intent.putExtra("data", bundle4);
                            } else {
                                bundle4.putSerializable("menuDatas", new ArrayList());
                                intent.putExtra("data", bundle4);
                            }
                            intent.putExtra("type", MainActivity.selectedTabIndex);
                            intent.putExtra("currentPosition", mainActivity2.firstTabIndex);
                            intent.putExtra("tabName", MainActivity.firstTabName);
                        }
                        if (MainActivity.selectedTabIndex == 104) {
                            Bundle bundle5 = new Bundle();
                            if (MainActivity.menuResults.size() != 0) {
                                bundle5.putSerializable("menuDatas", MainActivity.menuResults);
                                bundle5.putSerializable("apiMenuDatas", mainActivity2.getMenuData(MainActivity.selectedTabIndex));
                                intent.putExtra("data", bundle5);
                            } else {
                                bundle5.putSerializable("menuDatas", new ArrayList());
                                intent.putExtra("data", bundle5);
                            }
                            intent.putExtra("type", MainActivity.selectedTabIndex);
                            intent.putExtra("currentPosition", mainActivity2.loadCount);
                            intent.putExtra("tabName", MainActivity.currentTabName);
                        }
                        // Started for result with request code 1111, so the reply comes back to
                        // MainActivity.
                        mainActivity2.startActivityForResult(intent, 1111);
                        return;
                    }
                    // A menuIndex at or past the list size launches nothing.
                    return;
                }
                return;
        }
    }
}
