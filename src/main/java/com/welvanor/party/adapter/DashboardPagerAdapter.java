/*
 * Feeds a two-page dashboard pager and keeps the live fragment behind each page. getCount and
 * getPageTitle both read the titles list. getItem builds a new fragment only when the manager has
 * none for that position. instantiateItem records whichever fragment comes back, so getFragment
 * returns null until a page has been instantiated at least once.
 */
package com.welvanor.party.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanor.party.fragment.DownloadedFragment;
import com.welvanor.party.fragment.NewStatusFragment;

import java.util.ArrayList;

/**
 * Dashboard pages: 0 is Recent (NewStatusFragment) and 1 is Downloaded (DownloadedFragment). The
 * live fragment of each page is kept, so the dashboard can reach it through getFragment.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    /**
     * Sets both the page count and the tab titles. The list is kept by reference, so a caller that
     * changes it also changes getCount.
     */
    private ArrayList<String> titles;
    /**
     * Maps a position to its fragment and is filled only by instantiateItem. Entries are replaced
     * but never removed here, so a page the manager has destroyed keeps its old entry.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public DashboardPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        // With this behavior only the visible page's fragment reaches the resumed state, and the
        // other page stops at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gets a DownloadedFragment, so a titles list longer than two
        // adds more Downloaded pages.
        return position == 0 ? new NewStatusFragment() : new DownloadedFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also records fragments the manager restored without calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the titles list, not the two fragment kinds that getItem can build.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public Fragment getFragment(int position) {
        // Returns null for a position that has not been instantiated yet.
        return fragments.get(position);
    }
}
