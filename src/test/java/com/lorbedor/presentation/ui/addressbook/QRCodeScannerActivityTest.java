/*
 * Each test opens the scanner, hands a decoded string straight to onQRCodeRead, and reads the next
 * activity started on the application's shadow to see where the scanner routed it. An attendance
 * URL with action configAttendance and type wifi leads to SendWifiActivity carrying its uniqueId.
 * An invitation link, which Alice first obtains from the stub server for the shared group, leads
 * to GroupDetailActivity for that group.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Scanning a QR code. What was read decides where the scanner goes: an attendance configuration
 * code opens the Wi-Fi (or address) upload for that configuration; a group's invitation link,
 * looked up on the server, opens the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h2000dp")
public class QRCodeScannerActivityTest {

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

    private QRCodeScannerActivity openScanner() {
        return Robolectric.buildActivity(QRCodeScannerActivity.class,
                Bundler.qRCodeScannerActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Polls the application-level shadow rather than the scanner's, then removes the queued intent
     * and returns it; waitUntil fails the test if no start is ever recorded.
     */
    private static Intent waitForStartedActivity() {
        ContactsTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void attendanceWifiCodeOpensTheWifiUploadForItsConfiguration() {
        QRCodeScannerActivity scanner = openScanner();
        assertNull(ContactsTestSupport.findText(scanner, "Title2"));
        assertNull(ContactsTestSupport.findText(scanner, "Desc2"));

        // The query's uniqueId cfg-42 must come out unchanged as the extra that
        // SendWifiActivityBundler parses from the started intent.
        scanner.onQRCodeRead("https://check.example.com/qr?action=configAttendance&type=wifi&uniqueId=cfg-42");

        Intent next = waitForStartedActivity();
        assertEquals(SendWifiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cfg-42", SendWifiActivityBundler.parse(next).uniqueId());
        // Once it has routed a code, the scanner also finishes itself.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void groupInvitationLinkOpensTheGroup() throws Exception {
        // Alice, as a separate Peer client, asks the server for the group's invite link; the
        // source_id and from_type form values are sent as given, and the link is read from the
        // link field of the JSON answer.
        ContactsTestSupport.Peer alice = new ContactsTestSupport.Peer(mServer, "alice@example.com", "alice1234");
        Map<String, String> form = new HashMap<>();
        form.put("source_id", ContactsTestSupport.GROUP);
        form.put("from_type", "1");
        String link = alice.post("v1/invitation/get_invite_link", form).getAsJsonObject().get("link").getAsString();
        // The scanner is opened only after the link exists, and it runs under demo's session from
        // setUp, so the server lookup happens as demo.
        QRCodeScannerActivity scanner = openScanner();

        scanner.onQRCodeRead(link);

        Intent next = waitForStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ContactsTestSupport.GROUP, GroupDetailActivityBundler.parse(next).mGroupId());
        assertNotNull(next);
    }
}
