/*
 * Creates one ArticleFragment per entry of the parent ContenMainPageFragment's data list. Each
 * fragment gets the whole list, its own index, and the parent's shared app bar, FAB menu and
 * labels. A page stays in cachedFragments from creation in getItem until the pager calls
 * destroyItem, so getCachedFragment finds only pages the pager still holds. saveState drops the
 * saved fragment states, and setPrimaryItem records the pager on the parent.
 */
package com.galmebex.econdailyplus;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Pager adapter that keeps the ArticleFragment created for each position.
 */
public final class ContentPagerAdapter extends FragmentStatePagerAdapter {

    public final HashMap<Integer, ArticleFragment> cachedFragments = new HashMap<>();

    public final ContenMainPageFragment fragment;

    public ContentPagerAdapter(ContenMainPageFragment fragment) {
        super(fragment.getChildFragmentManager(), 0);
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps the cache in step with the pager, so a destroyed position no longer resolves
        // through getCachedFragment.
        cachedFragments.remove(position);
    }

    @Override
    public int getCount() {
        // With a null list the count is 1, not 0, so the pager still asks getItem for position 0.
        return ContenMainPageFragment.getDataList(fragment) == null ? 1 : ContenMainPageFragment.getDataList(fragment).size();
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();

        if (bundle != null) {
            // Replaces the superclass's "states" entry with null, so the bundle carries no saved
            // fragment states under that key; its other entries are kept.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Does not call super and only stores the pager on the parent fragment's mCurrentView.
        fragment.mCurrentView = (ViewPager) container;
    }

    @Override
    public Fragment getItem(int position) {
        ContenMainPageFragment fragment = this.fragment;

        try {
            if (ContenMainPageFragment.ListCheck(ContenMainPageFragment.getDataList(fragment), position)) {
                String type = ContenMainPageFragment.getType(fragment);
                AppBarLayout appBar = fragment.ablAppBar;
                FloatingActionMenu fabMenu = ContenMainPageFragment.getFloatingActionMenu(fragment);
                String shareUrl = ContenMainPageFragment.getGroupName(fragment);
                String pageTitle = ContenMainPageFragment.getGroupId(fragment);
                List list = ContenMainPageFragment.getDataList(fragment);
                int source = ContenMainPageFragment.pageFrom;
                String listmodel = ContenMainPageFragment.getTagName(fragment);

                ArticleFragment articleFragment = new ArticleFragment();
                // A null type is stored as an empty lastQuery.
                String typeOrEmpty = type == null ? "" : type;
                articleFragment.articleList = list;
                articleFragment.articleIndex = position;
                articleFragment.pageTitle = pageTitle;
                articleFragment.shareUrl = shareUrl;
                articleFragment.fabMenu = fabMenu;
                articleFragment.appBar = appBar;
                articleFragment.lastQuery = typeOrEmpty;
                articleFragment.pageType = source;
                articleFragment.articleSource = listmodel;
                // Each page gets its own relay bound to this adapter.
                articleFragment.jsListener = new ContentPageEventRelay(ContentPagerAdapter.this);

                // Stored before returning so getCachedFragment can find it; a later getItem for
                // the same position replaces the entry.
                cachedFragments.put(position, articleFragment);
                return articleFragment;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Reached when ListCheck rejects the position or a NullPointerException was caught and
        // logged; the pager then gets null instead of a fragment.
        return null;
    }

    /**
     * Returns null for a position that was never built or has already been destroyed.
     */
    public ArticleFragment getCachedFragment(int index) { return cachedFragments.get(index); }
}
