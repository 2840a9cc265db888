/*
 * Drives the address-book picker activity against a stub server and records what the picker posts
 * back on the app's event bus. setUp starts the server, signs in and registers this instance on
 * MDEventBus, so the two subscriber methods collect every ContactSelectResultEvent and
 * InviteWorkmateFinishEvent into lists that the tests assert on. tearDown undoes these steps in
 * reverse. openPicker builds the picker from a generated Bundler intent that names the opener and
 * the field. openCompanyColleagues waits for the company list and steps into the colleague rows
 * that the tests then pick from.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.InviteWorkmateFinishEvent;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Browsing the address book in the member picker a worksheet member field opens, and handing the
 * picked colleague back to the field (company -> colleagues -> pick -> confirm).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h2000dp")
public class AddressBookSelectActivityTest {

    /**
     * Started afresh in setUp and stopped in tearDown, so each test sees only the seed plus the
     * account that startServer adds.
     */
    private StubServer mServer;
    /**
     * Filled only by onContactSelectResult while this instance is registered. JUnit makes a new
     * instance for each test, so a size of 1 counts posts from the current test alone.
     */
    private final List<ContactSelectResultEvent> mResults = new ArrayList<>();
    /**
     * Filled by onInviteWorkmateFinish. The rotation test reads it to show that recreating the
     * picker posts nothing.
     */
    private final List<InviteWorkmateFinishEvent> mInviteFinishes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        // Registration comes before any picker is opened, so results posted during a test reach
        // the subscriber methods.
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering drops the bus's reference to this test instance, which would otherwise
        // keep receiving events after the test ends.
        MDEventBus.getBus().unregister(this);
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Subscribe
    public void onContactSelectResult(ContactSelectResultEvent event) {
        mResults.add(event);
    }

    @Subscribe
    public void onInviteWorkmateFinish(InviteWorkmateFinishEvent event) {
        mInviteFinishes.add(event);
    }

    /**
     * The opener class and "field-1" written into the intent are what
     * ContactSelectResultEvent.check later matches. Callers pass a null shield when no contact is
     * to be excluded.
     */
    private AddressBookSelectActivity openPicker(int selectMode, ArrayList<Contact> shield) {
        Intent intent = Bundler.addressBookSelectActivity(0, WorkSheetRecordDetailFragment.class, "field-1")
                .mSelectMode(selectMode)
                .mShieldContactList(shield)
                .intent(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and laid out for the size checks in openCompanyColleagues.
        return Robolectric.buildActivity(AddressBookSelectActivity.class, intent).setup().get();
    }

    private void openCompanyColleagues(AddressBookSelectActivity activity) {
        // The company list arrives from the server on another thread, so the helper waits until
        // the company's row is shown before touching it.
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Example Co") != null);
        // the header's entries are labelled, and the companies show below them on the page
        assertTrue(ContactsTestSupport.findText(activity, activity.getString(R.string.my_groups)).getHeight() > 0);
        // The company label's parent is taken as its row. A positive height and a bottom inside
        // its own parent show that the row is laid out within the list; the tall w400dp-h2000dp
        // screen gives room for this.
        View company = (View) ContactsTestSupport.findText(activity, "Example Co").getParent();
        assertTrue(company.getHeight() > 0 && company.getBottom() <= ((View) company.getParent()).getHeight());
        // click() goes to the nearest clickable ancestor, which opens the company's colleagues.
        // The wait that follows covers their load.
        ContactsTestSupport.click(ContactsTestSupport.findText(activity, "Example Co"));
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Alice Chen") != null);
        // the rows show no sample texts
        assertNull(ContactsTestSupport.findText(activity, "Role name"));
        assertNull(ContactsTestSupport.findText(activity, "Initial"));
    }

    @Test
    public void pickedColleagueIsHandedToTheFieldThatOpenedThePicker() {
        // In multiple mode a pick does not end the picker, so a confirm press is needed to hand
        // the selection back.
        AddressBookSelectActivity activity = openPicker(BaseAddressBookFragment.SELECT_MODE_MULTIPLE, null);
        openCompanyColleagues(activity);

        ContactsTestSupport.click(ContactsTestSupport.findText(activity, "Alice Chen"));
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        activity.findViewById(R.id.btn_confirm).performClick();

        // One confirm finishes the picker and posts exactly one result. check() addresses that
        // result to the fragment class and field id given in openPicker.
        assertTrue(activity.isFinishing());
        assertEquals(1, mResults.size());
        ContactSelectResultEvent result = mResults.get(0);
        assertTrue(result.check(WorkSheetRecordDetailFragment.class, "field-1"));
        assertEquals(1, result.mSelectedContactList.size());
        assertEquals(ContactsTestSupport.ALICE, ((Contact) result.mSelectedContactList.get(0)).contactId);
    }

    /** Rules of picking: a shielded contact cannot be picked; a single picker ends with its first pick. */
    @Test
    public void shieldedContactsCannotBePickedAndASinglePickerEndsWithTheFirstPick() {
        // The shield entry carries only ALICE's contactId, and that is enough for the picker to
        // refuse her row, so the match is made on the id.
        Contact alice = new Contact();
        alice.contactId = ContactsTestSupport.ALICE;
        ArrayList<Contact> shield = new ArrayList<>();
        shield.add(alice);
        AddressBookSelectActivity activity = openPicker(BaseAddressBookFragment.SELECT_MODE_SINGLE, shield);
        openCompanyColleagues(activity);

        // Clicking the shielded row must neither finish the picker nor post a result.
        ContactsTestSupport.click(ContactsTestSupport.findText(activity, "Alice Chen"));
        assertFalse(activity.isFinishing());
        assertTrue(mResults.isEmpty());

        // BOB is not shielded. In single mode his click alone finishes the picker with one result,
        // with no confirm press.
        TextView bob = ContactsTestSupport.findText(activity, "Bob Smith");
        assertNotNull(bob);
        ContactsTestSupport.click(bob);
        assertTrue(activity.isFinishing());
        assertEquals(1, mResults.size());
        assertEquals(ContactsTestSupport.BOB, ((Contact) mResults.get(0).mSelectedContactList.get(0)).contactId);
    }

    /** The organisations loaded with the user's groups: each group shows in its row, under one header. */
    @Test
    public void groupsLoadedWithTheOrganisationsShowInTheirRows() {
        AddressBookSelectActivity activity = openPicker(BaseAddressBookFragment.SELECT_MODE_MULTIPLE, null);
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Example Co") != null);
        // Keeps the last AddressBookFragment found among the activity's fragments. If there is
        // none, page stays null and the presenter call below throws.
        AddressBookFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof AddressBookFragment ? (AddressBookFragment) fragment : page;
        }
        // Calls the presenter directly to reload the organisations together with the user's
        // groups, then waits for the group row to show.
        page.mAddressBookPresenter.refreshWithCommonGroup();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Example Co team") != null);
        ArrayList<View> searches = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case. A
        // single match therefore shows that the groups header appears once after the reload.
        activity.getWindow().getDecorView().findViewsWithText(searches, activity.getString(R.string.my_groups), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, searches.size());
    }

    /** Turning the phone while inviting colleagues is no leaving: the opener hears only of the pick made after it. */
    @Test
    public void rotatingTheColleagueInvitationPickerDoesNotTellTheOpenerNobodyWasPicked() {
        // Opened as if by CreateCompanySuccessActivity with "company-1", and with the Bundler's
        // default select mode.
        Intent intent = Bundler.addressBookSelectActivity(11, CreateCompanySuccessActivity.class, "company-1")
                .intent(RuntimeEnvironment.getApplication());
        ActivityController<AddressBookSelectActivity> controller = Robolectric.buildActivity(AddressBookSelectActivity.class, intent).setup();
        // recreate() destroys the activity and builds a new one, as a configuration change does.
        // The empty list shows that this destruction posts no InviteWorkmateFinishEvent.
        controller.recreate();
        assertTrue(mInviteFinishes.isEmpty());

        // After recreate() the controller returns the new instance, so every later lookup goes
        // through it.
        AddressBookSelectActivity activity = controller.get();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Example Co") != null);
        ContactsTestSupport.click(ContactsTestSupport.findText(activity, "Example Co"));
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Alice Chen") != null);
        ContactsTestSupport.click(ContactsTestSupport.findText(activity, "Alice Chen"));
        activity.findViewById(R.id.btn_confirm).performClick();
        // Only the confirmed pick posts an InviteWorkmateFinishEvent, and that event reports
        // success.
        assertEquals(1, mInviteFinishes.size());
        assertTrue(mInviteFinishes.get(0).mSuccess);
    }
}
