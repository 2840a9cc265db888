/*
 * Opens the Wi-Fi upload page for configuration cfg-42 as demo against the stub server. With a
 * shadow Wi-Fi connection set, the page must show the SSID without its quotes and show the BSSID.
 * Tapping upload must then finish the page with the success toast. With no connection info, the
 * page shows the no-Wi-Fi text, its upload button is disabled, and it stays open.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Sending an attendance place. The Wi-Fi the phone is on is uploaded as the attendance Wi-Fi
 * of the configuration whose code was scanned; without a Wi-Fi there is nothing to upload. (The
 * address upload works the same way around a map, which is blank under Robolectric.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SendWifiActivityTest {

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

    private SendWifiActivity open() {
        return Robolectric.buildActivity(SendWifiActivity.class,
                Bundler.sendWifiActivity("cfg-42").intent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void connectedWifiIsUploaded() {
        ContactsTestSupport.pointWithApiSetting(mServer);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set with surrounding quotes, the form Android reports; the page is expected
        // to show it as Office.
        shadowOf(info).setSSID("\"Office\"");
        shadowOf(info).setBSSID("11:22:33:44:55:66");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Set before the page is built, because the displayed values are read when the page is
        // created.
        shadowOf(wifi).setConnectionInfo(info);
        SendWifiActivity activity = open();
        assertEquals("Office", ((TextView) activity.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertEquals("11:22:33:44:55:66", ((TextView) activity.findViewById(R.id.tv_wifi_mac)).getText().toString());

        activity.findViewById(R.id.btn_upload).performClick();
        // The upload is asynchronous, so the test waits until the page finishes itself and only
        // then reads the toast.
        ContactsTestSupport.waitUntil(activity::isFinishing);

        assertEquals(activity.getString(R.string.upload_wifi_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWifiThereIsNothingToUpload() {
        // No connection info is set here, so the Wi-Fi manager has no connected network to report
        // to the page.
        SendWifiActivity activity = open();

        assertEquals(activity.getString(R.string.no_wifi), ((TextView) activity.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_upload).isEnabled());
        assertTrue(!activity.isFinishing());
    }
}
