package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.RSA;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Job 8 (change the password on first login): the page the login opens for that answer sends the
 * old and the new password; the new one is what the server accepts from then on, and the user
 * goes on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangePwdForFirstLoginTest {

    private static final String KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1xzCYtdu8bZEinh6Oh7/p+6xcilHgV/ChU3bZXyezLQqf6mzOnLH6GVZMMDafMw3uMtljWyECCqnECy2UhZPa5BFcqA2xbYH8/WyKTraCRJT3Hn61UrI4Eac4YVxa1CJ8KaTQtIeZBoXHIW0r5XyhBwYeNkSun+OFN+YBoJvCXwIDAQAB";

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        mComponent.globalEntity().reset();
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void newPasswordIsSetAndHomeOpens() throws Exception {
        // what LoginPresenter hands over: the encrypted password typed at login, and the account
        Intent intent = ChangePwdForFirstLoginActivityBundler.build()
                .mOldPassword(RSA.encryptWithKey(KEY, "alice1234"))
                .mAccountNum("alice@example.com")
                .isFirstLogin(true)
                .intent(RuntimeEnvironment.getApplication());
        ChangePwdForFirstLoginActivity page = Robolectric.buildActivity(ChangePwdForFirstLoginActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.et_new_password)).setText("Changed2024");
        ((EditText) page.findViewById(R.id.et_password_confirm)).setText("Changed2024");
        page.findViewById(R.id.btn_submit).performClick();

        Intent next = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no screen after the change", next);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(mComponent.useRepository().login("alice@example.com", "Changed2024", page).toBlocking().first().access_token);
    }
}
