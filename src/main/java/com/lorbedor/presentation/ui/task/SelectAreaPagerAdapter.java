package com.lorbedor.presentation.ui.task;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The level pages of the area picker (province, city, district ...). Pages may be cut off and
 * added again, so each page is known by its fragment, not by its place.
 */
public class SelectAreaPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> mFragments;

    public SelectAreaPagerAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        mFragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : mFragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}
