package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.util.ErrorCode;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Logging out from the Me tab: MyFragmentPresenter.logout → the global manager →
 * AppLike's onLogout, which logs the session out on the server (ILoginService.logout) and forgets
 * it locally. The old token is dead afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeLogoutTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void logoutEndsTheSessionOnServerAndLocally() throws Exception {
        ApplicationComponent component = MeSession.component();
        String token = component.globalEntity().getToken();
        assertNotNull(token);

        component.globalManager().logout(null);
        MeWait.until(() -> component.globalEntity().getToken() == null);

        assertNull(component.globalEntity().getToken());
        // The old token is refused by the server now (logged out: BaseDisabledToken).
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                mServer.getBaseUrl() + "v1/passport/get_passport_detail?access_token=" + token).openConnection();
        String reply = new String(readAll(connection.getInputStream()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"error_code\":" + ErrorCode.BaseDisabledToken));
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
