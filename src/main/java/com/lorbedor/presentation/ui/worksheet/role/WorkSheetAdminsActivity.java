/*
 * Shows a worksheet's admins as a list of choices and marks the charge account among them. It also
 * lets a manager pick a new charge account from the address book. Launch extras are copied onto
 * the fields by Bundler before Dagger injection. The activity registers on MDEventBus there and
 * unregisters in onDestroy. A pick goes out to the address book tagged with this instance's id and
 * returns as a ContactSelectResultEvent. The event is passed to the presenter, and on success
 * mCharger is updated and the choices are rebuilt.
 */
package com.lorbedor.presentation.ui.worksheet.role;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetAdminsView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The managers of a worksheet (its own and the app's) and its owner (marked); managers can make
 * someone else the owner, picked from the address book.
 */
public class WorkSheetAdminsActivity extends WorkSheetSimpleSelectActivity implements IWorkSheetAdminsView {

    /** A single pick in the address book. */
    private static final int SELECT_TYPE_SINGLE = 1;
    /**
     * This is the menu item id of the set-charger action, matched in onOptionsItemSelected.
     */
    private static final int MENU_CHARGER = 2;
    /**
     * mPermissionType must equal this value for the set-charger action to appear in the menu.
     */
    private static final int PERMISSION_MANAGER = 2;

    @Inject
    IWorkSheetAdminsPresenter mPresenter;

    ArrayList<Contact> mDataList;
    ArrayList<Contact> mAdminsFromApk;
    String mWorkSheetId;
    SummaryRole mRole;
    int mPermissionType;
    SummaryRole mMemberRole;
    SummaryRole mNoticeRole;
    ArrayList<Contact> mAllMembers;
    Contact mCharger;

    /**
     * The id is random per instance, so a selection result is matched only to the activity that
     * asked for it.
     */
    private final String mEventBusId = UUID.randomUUID().toString();

    @Override
    protected void initInjector() {
        // Copies the launch extras onto the fields below before the presenter is injected.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registers in the same step as injection; onDestroy undoes this after super.onDestroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_admins);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        List<Contact> admins = new ArrayList<>();
        // Either list may be absent. A contact listed in both appears twice.
        if (mDataList != null) admins.addAll(mDataList);
        if (mAdminsFromApk != null) admins.addAll(mAdminsFromApk);
        for (Contact contact : admins) {
            // Matches by contactId. A null id, or no charger, leaves the entry unmarked.
            boolean charger = mCharger != null && contact.contactId != null && contact.contactId.equals(mCharger.contactId);
            choices.add(new Choice(contact.fullName, contact.contactId, charger));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        // check filters on this class and on mEventBusId, so results meant for other screens or
        // other instances are ignored. A pick with no single contact does nothing.
        if (event.check(WorkSheetAdminsActivity.class, mEventBusId) && event.getSingleSelectedContact() != null) {
            mPresenter.setChargeAccount(mWorkSheetId, event.getSingleSelectedContact());
        }
    }

    @Override
    public void renderRoles(ArrayList<SummaryRole> roles) {
    }

    @Override
    public void setChargeAccountSuccess(Contact contact) {
        // mCharger is replaced before refreshChoices so that the rebuilt list marks the new
        // charger.
        mCharger = contact;
        showMsg(getString(R.string.ws_charger, contact.fullName));
        refreshChoices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mPermissionType comes only from the launch extra. If the extra is absent, the field
        // stays at 0 and the action is not offered.
        if (mPermissionType == PERMISSION_MANAGER) {
            menu.add(Menu.NONE, MENU_CHARGER, Menu.NONE, R.string.ws_set_charger).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CHARGER) {
            // Opens the address book for a single pick, passing this class and mEventBusId so that
            // onContactSelected can recognise the reply.
            Bundler.addressBookSelectActivity(SELECT_TYPE_SINGLE, WorkSheetAdminsActivity.class, mEventBusId).start(this);
            return true;
        }
        // Any other item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInjector.
        MDEventBus.getBus().unregister(this);
    }
}
