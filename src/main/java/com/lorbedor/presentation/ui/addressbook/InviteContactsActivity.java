/*
 * Hosts InviteContactsFragment for one invite type and source, built from this activity's
 * arguments, and has no presenter of its own. When opened from the first-run guide it adds a
 * finish menu item that starts the home screen and closes this activity.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Invites people of the phone book to a source (InviteContactsFragment). Opened from the
 * first-run guide (isFromGuideToContactPage) it offers to go on to the home screen instead.
 */
@RequireBundler
public class InviteContactsActivity extends BaseActivityV2 {

    @Arg
    int inviteType;
    @Arg
    String sourceId;
    @Arg
    boolean isMultipleChoice;
    @Arg
    boolean isFromGuideToContactPage;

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
        setTitle(R.string.invite_phone_contacts);
        // On recreation the fragment manager restores the fragment already in the container, so a
        // new one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, Bundler.inviteContactsFragment(inviteType, sourceId).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The finish item exists only for the guide flow; otherwise the menu is left to the base
        // class.
        if (isFromGuideToContactPage) {
            getMenuInflater().inflate(R.menu.menu_only_finish, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            // Starts the home screen, then closes this one and consumes the click.
            Bundler.newHomeActivity().start(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
