/*
 * Hosts OtherCollaboratorsFragment in browsing mode (SELECT_MODE_NONE) and adds a search item to
 * the menu. No presenter is bound; all content comes from the hosted fragment.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The external collaborators (OtherCollaboratorsFragment, browsing) with the search bar.
 */
@RequireBundler
public class OtherCollaboratorsActivity extends BaseActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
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
        setTitle(R.string.other_collaborators);
        // The fragment is added only when the container is empty. After recreation, the fragment
        // restored by the FragmentManager is kept instead of a second copy being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, Bundler.otherCollaboratorsFragment(BaseAddressBookFragment.SELECT_MODE_NONE).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item uses the shared menu_common_search id, and its selection is passed to the
        // superclass.
        menu.add(Menu.NONE, R.id.menu_common_search, Menu.NONE, R.string.search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
