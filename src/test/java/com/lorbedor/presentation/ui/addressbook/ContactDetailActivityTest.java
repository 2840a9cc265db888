/*
 * Opens the contact card activity for a given account against the stub server, signed in as the
 * demo account, and checks which action button the card shows. openCard builds the activity from a
 * Bundler intent and waits until the name label shows the expected name, which marks the card data
 * as loaded. Only after that are the button visibilities checked. The stranger test then presses
 * the add button and expects a dialog carrying the personal certification text instead of a
 * started activity.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * The contact card. A colleague's card offers a message, not a friend request; a stranger's
 * card offers a friend request, which the certification gate holds while the user's
 * organisations are all free ones and the user has no personal certification (as on the stub
 * server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactDetailActivityTest {

    /**
     * Fresh for each test; it is stopped in tearDown after the global entity is reset.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    private ContactDetailActivity openCard(String accountId, String name) {
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class,
                Bundler.contactDetailActivity(accountId).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The buttons are checked only after this wait, so the assertions see the card as set from
        // the server's answer.
        ContactsTestSupport.waitUntil(() -> name.contentEquals(((TextView) activity.findViewById(R.id.tv_name)).getText()));
        return activity;
    }

    @Test
    public void colleaguesCardOffersAMessage() {
        ContactDetailActivity activity = openCard(ContactsTestSupport.ALICE, "Alice Chen");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_send_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void strangersFriendRequestIsHeldByTheCertificationGate() {
        ContactDetailActivity activity = openCard(ContactsTestSupport.CAROL, "Carol Outside");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_send_message).getVisibility());

        activity.findViewById(R.id.btn_add).performClick();
        // Polled rather than read at once, because the dialog can follow work that runs on io
        // threads.
        ContactsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so the text is searched in the dialog's decor view rather
        // than the activity's.
        assertNotNull(ContactsTestSupport.findText(dialog.getWindow().getDecorView(),
                activity.getString(R.string.personal_auth_content)));
        // No activity was started, so the request form stays closed while the gate's dialog is
        // shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
