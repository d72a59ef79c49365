/*
 * Pager adapter whose pages and titles live in two static lists shared by every instance. Each
 * constructor empties both lists, and addFragment appends a page and its title together, so index
 * i of one list matches index i of the other.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

  public static ArrayList fragments;
  public static ArrayList titles;

  public TabPagerAdapter(FragmentManager fm) { super(fm, 0);
    fragments = new ArrayList();
    titles = new ArrayList();
  }

  public static void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public final int getCount() {
    return fragments != null && fragments.size() != 0 ? fragments.size() : 0;
  }
  /** The number of tab pages (the logo's click reads it). */
  public final int getPageCount() {
    return getCount();
  }

  @Override
  public final int getItemPosition(Object obj) {
    // POSITION_NONE, so every notifyDataSetChanged makes the pager drop and rebuild all pages
    // instead of keeping them in place.
    return -2;
  }
  @Override
  public final CharSequence getPageTitle(int position) {
    return (CharSequence) titles.get(position);
  }
  @Override
  public final Parcelable saveState() {
    Bundle state = (Bundle) super.saveState();
    if (state != null) {
      // The saved fragment states are replaced with null, so restored pages start without them.
      state.putParcelableArray("states", null);
    }
    return state;
  }
  @Override
  public final Fragment getItem(int position) {
    return fragments.size() == 0 ? null : (Fragment) fragments.get(position);
  }

  /** The page at position, or null when there is none. */
  public final Fragment getFragment(int position) {
    // Unlike getItem, a position past the end gives null instead of throwing.
    return fragments != null && position < fragments.size() ? (Fragment) fragments.get(position) : null;
  }
}
