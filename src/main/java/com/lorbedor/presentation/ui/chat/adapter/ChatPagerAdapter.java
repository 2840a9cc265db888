/*
 * Pager adapter over fragment and title lists supplied by the host, set up so that swapping
 * fragments in those lists replaces the shown pages. Every page reports POSITION_NONE, so the
 * pager drops all pages on notifyDataSetChanged. Item ids follow fragment identity, not position.
 * Fragments that are destroyed and no longer in the list are removed from the FragmentManager when
 * the update finishes.
 */
package com.lorbedor.presentation.ui.chat.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a chat's host (chat, trend, files). The lists are the host's own: it refills them
 * and calls notifyDataSetChanged.
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;
    private final FragmentManager mFragmentManager;
    /**
     * Holds fragments the pager destroyed that are no longer in mFragments. destroyItem fills it
     * and finishUpdate empties it, so it is empty between updates.
     */
    private final List<Fragment> mStalePages = new ArrayList<>();

    public ChatPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // Only the visible page is moved to RESUMED; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is read live, so the position must be below its current size.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments. A missing title returns null instead of throwing
        // IndexOutOfBoundsException.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }

    /**
     * The pages are rebuilt when the session changes, so no page keeps its position.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The base FragmentPagerAdapter only detaches a page here. A fragment that has left the
        // list would otherwise stay in the manager, so it is queued for removal.
        if (!mFragments.contains(object)) {
            mStalePages.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // Removal runs after the base class commits its own transaction. It uses a second
        // transaction committed at once, with state loss allowed, so it can still run after state
        // has been saved.
        if (!mStalePages.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment page : mStalePages) {
                transaction.remove(page);
            }
            mStalePages.clear();
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by item id. With an identity-based id, a new
        // fragment at an old position gets a new tag, so the stale one is not reused.
        return System.identityHashCode(mFragments.get(position));
    }
}
