/*
 * Shows a worksheet's members as a tappable list, and lets a user whose permission type is 2 add
 * and remove members. Bundler.inject first copies the launch extras into the fields, and the two
 * member lists among them are merged into mMembers, the one list the screen draws. Adding goes
 * through the address-book picker. Its result comes back as an event on the app's bus, matched by
 * this instance's random id, and is forwarded to the presenter. The presenter's success callbacks
 * then edit mMembers and rebuild the choices. The bus registration made in initInjector is undone
 * in onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetMembersView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The members of a worksheet (its own and the app's): managers add people from the address book
 * and remove them (tap a member).
 */
public class WorkSheetMembersActivity extends WorkSheetSimpleSelectActivity implements IWorkSheetMembersView {

    /** A multiple pick in the address book. */
    private static final int SELECT_TYPE_MEMBERS = 0;
    /**
     * Item id of the add action; onOptionsItemSelected matches on this value.
     */
    private static final int MENU_ADD = 2;
    /**
     * Only this permission type shows the add item and the remove dialog; any other value leaves
     * the list read-only.
     */
    private static final int PERMISSION_MANAGER = 2;

    @Inject
    IWorkSheetMembersPresenter mPresenter;

    /**
     * Filled from the launch extras by Bundler.inject; of these, only mDataList and
     * mApkMembersDataList are read here, to seed mMembers.
     */
    ArrayList<Contact> mDataList;
    ArrayList<Contact> mApkMembersDataList;
    String mWorkSheetId;
    SummaryRole mRole;
    int mPermissionType;
    SummaryRole mAdminRole;
    SummaryRole mNoticeRole;
    ArrayList<Contact> mAllMembers;

    /**
     * Random per instance; it is sent with the picker launch and checked on the result event, so a
     * result for another open copy of this screen is ignored.
     */
    private final String mEventBusId = UUID.randomUUID().toString();
    /**
     * The list that is drawn: seeded from the extras, then changed only by the presenter callbacks
     * below.
     */
    private final ArrayList<Contact> mMembers = new ArrayList<>();

    @Override
    protected void initInjector() {
        // The extras must be injected before the merge below reads the two lists.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Null lists are skipped; nothing removes duplicates, so a contact in both lists shows
        // twice.
        if (mDataList != null) mMembers.addAll(mDataList);
        if (mApkMembersDataList != null) mMembers.addAll(mApkMembersDataList);
        // Must be registered before the picker can return a result; onDestroy unregisters it.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    private boolean canManage() {
        return mPermissionType == PERMISSION_MANAGER;
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_members);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (Contact contact : mMembers) {
            Choice choice = new Choice(contact.fullName, contact.contactId, false);
            // The contact is attached so that onChoose can hand it back to the presenter.
            choice.data = contact;
            choices.add(choice);
        }
    }

    @Override
    protected void onChoose(final Choice choice) {
        // For non-managers a tap does nothing at all.
        if (!canManage()) return;
        // The dialog has a single remove item; the list changes only when the presenter reports
        // back through removeMemberSuccess.
        new AlertDialog.Builder(this).setTitle(choice.name)
                .setItems(new String[]{getString(R.string.ws_remove_member)}, (dialog, which) ->
                        mPresenter.removeMember(mWorkSheetId, null, (Contact) choice.data))
                .show();
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // An event reaches the presenter only if it passes check for this class and id and carries
        // at least one contact.
        if (event.check(WorkSheetMembersActivity.class, mEventBusId) && !event.mSelectedContactList.isEmpty()) {
            mPresenter.addMembers(mWorkSheetId, null, event.mSelectedContactList);
        }
    }

    @Override
    public void renderMembers(ArrayList<Contact> members, int pageIndex) {
        // A page index of 0 or 1 starts over and later pages append; for example, page 1 with 20
        // contacts replaces the list, and page 2 adds 20 more.
        if (pageIndex <= 1) mMembers.clear();
        mMembers.addAll(members);
        refreshChoices();
    }

    @Override
    public void addMembersSuccess(ArrayList<Contact> contacts) {
        // Appended as returned, with no check against members already listed.
        mMembers.addAll(contacts);
        refreshChoices();
    }

    @Override
    public void removeMemberSuccess(Contact contact) {
        // The loop walks backwards so that a removal doesn't shift the next entry past the index.
        // Every entry with the same contactId is removed, duplicates included; entries with a null
        // contactId are never removed.
        for (int i = mMembers.size() - 1; i >= 0; i--) {
            if (mMembers.get(i).contactId != null && mMembers.get(i).contactId.equals(contact.contactId)) {
                mMembers.remove(i);
            }
        }
        refreshChoices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu either way; only managers get the add item.
        if (canManage()) {
            menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.ws_add_members).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // A copy of the current members goes to the picker as mShieldContactList. The picked
            // contacts come back through onContactSelected, tagged with mEventBusId.
            Bundler.addressBookSelectActivity(SELECT_TYPE_MEMBERS, WorkSheetMembersActivity.class, mEventBusId)
                    .mShieldContactList(new ArrayList<>(mMembers))
                    .start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed screen and keeps delivering
        // events to it.
        MDEventBus.getBus().unregister(this);
    }
}
