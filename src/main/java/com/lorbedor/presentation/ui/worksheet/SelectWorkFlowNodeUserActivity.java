/*
 * Works on mUsers, a copy of mCurrentUsersList: taps remove rows, and onContactSelected merges in
 * the contacts that the address-book picker sends back over MDEventBus. Picker replies are matched
 * by this class and mOwnBusId, while the final list goes out tagged with mClass and mEventBusId.
 * The bus registration made in initInjector lasts until onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import in.workarounds.bundler.Bundler;

/**
 * The people who handle a workflow step: tap one to take them out, add more from the address
 * book; confirming hands the list to the opener (mClass, mEventBusId) as a
 * ContactSelectResultEvent.
 */
public class SelectWorkFlowNodeUserActivity extends WorkSheetSimpleSelectActivity {

    private static final int SELECT_TYPE_MEMBERS = 0;
    private static final int MENU_ADD = 2;
    private static final int MENU_DONE = 3;

    ArrayList<Contact> mCurrentUsersList;
    String mProjectId;
    String mEventBusId;
    Class mClass;

    /**
     * Random for each instance, so picker results meant for another open copy of this screen fail
     * the check in onContactSelected.
     */
    private final String mOwnBusId = UUID.randomUUID().toString();
    private final ArrayList<Contact> mUsers = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // mUsers is a separate list, so removals and additions leave the caller's
        // mCurrentUsersList as it was; a missing extra starts the screen empty.
        if (mCurrentUsersList != null) {
            mUsers.addAll(mCurrentUsersList);
        }
        MDEventBus.getBus().register(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_node_users);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (Contact contact : mUsers) {
            Choice choice = new Choice(contact.fullName, contact.contactId, false);
            choice.data = contact;
            choices.add(choice);
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        // The cast selects remove(Object) rather than remove(int), so this drops the first element
        // equal to the row's contact.
        mUsers.remove((Contact) choice.data);
        refreshChoices();
    }

    @Subscribe
    public void onContactSelected(ContactSelectResultEvent event) {
        if (!event.check(SelectWorkFlowNodeUserActivity.class, mOwnBusId)) {
            return;
        }
        // Merges by contactId. With mUsers ids [a, b] and an event holding [b, c], only c is
        // appended. A user with a null id matches nothing, so an incoming contact with a null id
        // is always added.
        for (Contact contact : event.mSelectedContactList) {
            boolean known = false;
            for (Contact user : mUsers) {
                known |= user.contactId != null && user.contactId.equals(contact.contactId);
            }
            if (!known) {
                mUsers.add(contact);
            }
        }
        refreshChoices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.ws_add_members);
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // The current members go along as mShieldContactList in a copy, so later edits to
            // mUsers leave the sent list unchanged.
            Bundler.addressBookSelectActivity(SELECT_TYPE_MEMBERS, SelectWorkFlowNodeUserActivity.class, mOwnBusId)
                    .mShieldContactList(new ArrayList<>(mUsers))
                    .start(this);
            return true;
        }
        if (item.getItemId() == MENU_DONE) {
            // Posts the live mUsers list itself, tagged with the opener's class and bus id.
            MDEventBus.getBus().post(new ContactSelectResultEvent(mClass, mEventBusId, mUsers));
            finishView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInjector; without it the bus keeps holding and
        // delivering to a destroyed screen.
        MDEventBus.getBus().unregister(this);
    }
}
