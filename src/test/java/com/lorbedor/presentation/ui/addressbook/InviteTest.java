/*
 * Robolectric tests that drive the invitation screens against a stub server, which setUp starts
 * and signs in as demo; tearDown resets the app's global entity and stops the server. One test
 * signs in again as the seeded Alice and opens her company's address-book page. It checks the
 * share intent, the phone and email input dialogs, and the QR preview texts. The other test
 * submits an email on the invite-others page, polls the server as demo until one record exists,
 * and then checks that record's row on the records page. Each test runs with the default time zone
 * set to UTC, and the previous zone is restored afterwards.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.post.PostTestSupport;
import com.lorbedor.presentation.ui.preview.QRPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Inviting people. A certified user (Alice, in the seed) passes the certification gate: the
 * organisation's invitation link is shared under a title naming the organisation; addresses
 * gathered on "invite others" are invited and show in the invitation records, with the time they
 * were sent on the phone's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h2000dp")
public class InviteTest {

    private StubServer mServer;
    /**
     * Captured when the instance is built, before setUp changes the default, so tearDown can put
     * back whatever zone the JVM had and later tests do not inherit UTC.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // With the zone fixed, the sent time that assertPhoneTime checks on the records page does
        // not depend on the machine running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        // Clears the app-wide state held by the component's global entity, such as the signed-in
        // session, so the next test starts from its own sign-in.
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    /**
     * Builds the add-friends page for argument 0 and returns it only once the invite-link row has
     * been inflated.
     */
    private ContactAddActivity openAddFriends() {
        ContactAddActivity activity = Robolectric.buildActivity(ContactAddActivity.class,
                Bundler.contactAddActivity(0).intent(RuntimeEnvironment.getApplication())).setup().get();
        ContactsTestSupport.waitUntil(() -> activity.findViewById(R.id.ll_invite_link) != null);
        return activity;
    }

    @Test
    public void organisationInvitationLinkIsSharedUnderItsName() {
        // Replaces the demo session from setUp with Alice's, because only a certified user passes
        // the certification gate this page checks.
        ContactsTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        // toBlocking().first() waits for the repository's first emission; the first company in
        // Alice's list is the one the page is opened for.
        Company company = ContactsTestSupport.component().companyRepository().getCompanyList(true, false).toBlocking().first().get(0);
        AddressBookActivity page = Robolectric.buildActivity(AddressBookActivity.class, Bundler.addressBookActivity(
                AddressBookActivity.PAGE_COMPANY).mCompany(company).intent(RuntimeEnvironment.getApplication())).setup().get();
        ContactsTestSupport.waitUntil(() -> page.findViewById(R.id.tv_invite_more) != null);
        // The invite-link row is only looked for after this click, and the wait requires both that
        // it exists and that it is shown.
        page.findViewById(R.id.tv_invite_more).performClick();
        ContactsTestSupport.waitUntil(() -> page.findViewById(R.id.ll_invite_link) != null && page.findViewById(R.id.ll_invite_link).isShown());

        page.findViewById(R.id.ll_invite_link).performClick();
        ContactsTestSupport.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so the later QR-code click's
        // intent is the next one peeked.
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of the shared text is fixed, namely the title formatted with Alice's name
        // and the company's; the whole text is the failure message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(page.getString(R.string.invite_share_title_source, "Alice Chen", "Example Co")));

        page.findViewById(R.id.ll_invite_phone).performClick();
        assertEquals("Mobile phone", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getHint().toString());
        // Each input dialog is dismissed before the next click so that getLatestDialog then
        // returns the email dialog and not the phone one.
        ShadowDialog.getLatestDialog().dismiss();
        page.findViewById(R.id.ll_invite_email).performClick();
        assertEquals("Email address", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getHint().toString());
        ShadowDialog.getLatestDialog().dismiss();

        page.findViewById(R.id.ll_my_qrcode).performClick();
        ContactsTestSupport.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Robolectric records started intents but does not launch them, so the preview is built by
        // hand from the intent the page queued.
        QRPreviewActivity qr = Robolectric.buildActivity(QRPreviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("the toolbar offers saving the code only", 1, shadowOf(qr).getOptionsMenu().size());
        assertEquals("Alice Chen invites you to join Example Co", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Scan the code to accept my invitation", ((TextView) qr.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void gatheredAddressesAreInvitedAndRecorded() throws Exception {
        openAddFriends();

        InviteOtherActivity other = Robolectric.buildActivity(InviteOtherActivity.class,
                Bundler.inviteOtherActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // The input dialog is opened directly; the positive button submits the address, and idling
        // the main looper runs the posted work that closes the dialog.
        other.showInputDialog();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("new.person@example.com");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!input.isShowing());

        // The finish menu item sends the gathered addresses. The server is then checked through a
        // separate Peer client signed in as demo.
        shadowOf(other).clickMenuItem(R.id.menu_finish);
        assertTrue(other.isFinishing());
        ContactsTestSupport.Peer demo = new ContactsTestSupport.Peer(mServer, "demo@example.com", "demo1234");
        ContactsTestSupport.waitUntil(() -> {
            try {
                // get throws the checked IOException, which a lambda passed to waitUntil cannot
                // throw, so it is rethrown unchecked as an AssertionError.
                return demo.get("v1/invitation/get_invite_user_records",
                        java.util.Collections.singletonMap("source_id", ContactsTestSupport.DEMO)).getAsJsonArray().size() == 1;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        InviteRecordsActivity records = Robolectric.buildActivity(InviteRecordsActivity.class,
                Bundler.inviteRecordsActivity(ContactsTestSupport.DEMO).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The records load asynchronously. Once the address row appears, the waiting label and the
        // subtitle are looked up; the subtitle is taken from that row through the address view's
        // parent.
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(records, "new.person@example.com") != null);
        assertNotNull(ContactsTestSupport.findText(records, records.getString(R.string.invite_record_waiting)));
        TextView sent = ((View) ContactsTestSupport.findText(records, "new.person@example.com").getParent()).findViewById(R.id.tv_subtitle);
        PostTestSupport.assertPhoneTime(sent);
        // With one record present, the empty-list text must not appear anywhere on the page.
        assertNull(ContactsTestSupport.findText(records, records.getString(R.string.invite_records_empty)));
    }
}
