/*
 * Supplies a pager with one page per list entry, each page a new StatusPreviewFragment that gets
 * no item data here. A position-keyed cache of weak references, filled in instantiateItem and
 * cleared in destroyItem, lets getCachedFragment reach a page the pager holds.
 */
package com.welvanor.party.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvanor.party.fragment.StatusPreviewFragment;
import com.welvanor.party.party_model.PartyStickerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private ArrayList<PartyStickerInfo> items;
    /**
     * Weak references let a page be collected even while its entry remains.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();

    public VideoPagerAdapter(FragmentManager fragmentManager, ArrayList<PartyStickerInfo> items) {
        // Only the visible page is resumed; neighbouring pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The entry is dropped before delegating, so getCachedFragment stops returning a page once
        // destroyItem is called for it.
        fragmentCache.remove(position);
        super.destroyItem(viewGroup, position, object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Caching after the superclass call records whichever fragment it returns, including one
        // it already held.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, new WeakReference<>(fragment));
        return fragment;
    }


    @Override
    public Fragment getItem(int position) {
        // The position is ignored, so every page starts as an identical fragment.
        return new StatusPreviewFragment();
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> weakRef = fragmentCache.get(position);
        // Returns null when the position was never created, was removed in destroyItem, or has
        // been collected.
        return weakRef != null ? weakRef.get() : null;
    }
}
