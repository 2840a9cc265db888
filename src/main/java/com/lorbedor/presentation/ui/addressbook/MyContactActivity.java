/*
 * Hosts the contact list and a filter panel that starts hidden and is toggled from the menu. On
 * first creation setView adds MyContactFragment, in the mode without selection, and
 * MyContactFilterFragment. The filter fragment reports a choice through onFilterChanged, which
 * hides the panel again and hands the filter to the list fragment. The activity has no presenter
 * of its own and reads no extras.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.model.ContactFilter;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The user's contacts (MyContactFragment) with their filters (MyContactFilterFragment) shown or
 * hidden from the menu, and the search bar.
 */
@RequireBundler
public class MyContactActivity extends BaseActivityV2 implements MyContactFilterFragment.OnFilterChangedListener {

    private MyContactFragment mContactFragment;
    /**
     * Container of the filter fragment; its visibility is the panel's open or closed state.
     */
    private View mFlFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_contact;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.my_friends);
        mFlFilter = mRootView.findViewById(R.id.fl_filter);
        mFlFilter.setVisibility(View.GONE);
        mContactFragment = (MyContactFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // After a recreation the fragment manager has already restored both fragments, so new ones
        // are only created when none is found.
        if (mContactFragment == null) {
            mContactFragment = Bundler.myContactFragment(BaseAddressBookFragment.SELECT_MODE_NONE).create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, mContactFragment)
                    .replace(R.id.fl_filter, Bundler.myContactFilterFragment().create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onFilterChanged(ContactFilter filter) {
        mFlFilter.setVisibility(View.GONE);
        mContactFragment.setFilter(filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_contact_filter, Menu.NONE, R.string.contact_filter);
        menu.add(Menu.NONE, R.id.menu_common_search, Menu.NONE, R.string.search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_contact_filter) {
            // Flips between VISIBLE and GONE; a filter choice also closes it in onFilterChanged.
            mFlFilter.setVisibility(mFlFilter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        // Every other item, the search item included, is left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
