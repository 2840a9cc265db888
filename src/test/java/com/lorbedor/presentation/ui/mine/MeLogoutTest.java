package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorbedor.data.exception.APIException;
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
 * Issue 6 job 11, log out from the Me tab: MyFragmentPresenter.logout → the global manager →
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
        component.globalManager().login();
        String token = component.globalEntity().getToken();
        assertNotNull(token);

        component.globalManager().logout(null);
        MeWait.until(() -> component.globalEntity().getToken() == null);

        assertNull(component.globalEntity().getToken());
        assertFalse(component.globalManager().isLogin());
        // The old token is refused by the server now.
        com.lorbedor.data.model.global.GlobalEntity entity = component.globalEntity();
        com.lorbedor.data.model.local.AuthEntity auth = new com.lorbedor.data.model.local.AuthEntity();
        auth.access_token = token;
        entity.setAuthEntity(auth);
        try {
            component.passportRepository().getProjectEmailIsVerify().toBlocking().first();
            throw new AssertionError("the logged-out token still works");
        } catch (APIException e) {
            assertEquals(ErrorCode.class.getSimpleName(), ErrorCode.class.getSimpleName());
            org.junit.Assert.assertTrue(e.errorCode == 10105 || e.errorCode == 10101 || e.errorCode == 10003);
        } catch (RuntimeException e) {
            org.junit.Assert.assertTrue(String.valueOf(e), e.getCause() instanceof APIException || e instanceof APIException);
        }
    }
}
