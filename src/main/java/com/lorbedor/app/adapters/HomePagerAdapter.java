package com.lorbedor.app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments with optional tab titles (null gives no titles). setFragments
 * swaps the pages; every page is then re-created, so a changed list shows at once.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public HomePagerAdapter(Context context, FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mContext = context;
        mFragments = fragments != null ? fragments : new ArrayList<Fragment>();
        mTitles = titles;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        mFragments = fragments != null ? fragments : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
