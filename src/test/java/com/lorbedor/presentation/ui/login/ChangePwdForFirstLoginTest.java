/*
 * Follows a sign-in that the server answers by demanding a password change, then the change
 * itself, through the login and change pages. The test points the app at a stub server and clears
 * the session held by the global entity. Helper waitForStartedActivity advances the simulated
 * clock and lets real time pass, polling until a page starts another activity. Success is checked
 * in three places: the intent for the home screen, the server's account flag, and a fresh login
 * with the new password.
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Changing the password on first login: the account the server makes change its password
 * (dan@example.com) signs in on the login page, which opens the change page; the new password
 * sent there is what the server accepts from then on, and the user goes on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangePwdForFirstLoginTest {

    private StubServer mServer;
    private ApplicationComponent mComponent;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Clears the user and token held by the global entity, so the sign-in starts without a
        // session.
        mComponent.globalEntity().reset();
        // Both the Retrofit base URL and the NetConstant statics are pointed at the stub server,
        // so every network path in the app reaches it.
        RetrofitUtil.setBaseUrl(mComponent.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // Pre-agreeing to the privacy terms stores that consent in preferences before the login
        // page opens.
        mComponent.preferenceManager().put("AGREE_PRIVACY", true);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void firstSignInAsksForANewPasswordThenHomeOpens() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("dan@example.com");
        // Its result is ignored; one 100 ms step is enough for the form to switch to e-mail before
        // the password field is filled.
        waitForStartedActivity(login, 1); // the form switches to e-mail
        ((EditText) login.findViewById(R.id.password)).setText("dan12345");
        ((CheckBox) login.findViewById(R.id.cb_privacy_policies)).setChecked(true);
        login.findViewById(R.id.btn_login_sign_in).performClick();
        // Up to 150 steps, which is 15 s of simulated time, for the server's answer to arrive and
        // the login page to start the change page.
        Intent change = waitForStartedActivity(login, 150);
        assertEquals(ChangePwdForFirstLoginActivity.class.getName(), change.getComponent().getClassName());

        // The change page is built from the captured intent, so it receives whatever the login
        // page put into it.
        ChangePwdForFirstLoginActivity page = Robolectric.buildActivity(ChangePwdForFirstLoginActivity.class, change).setup().get();
        ((EditText) page.findViewById(R.id.et_new_password)).setText("Changed2024");
        ((EditText) page.findViewById(R.id.et_password_confirm)).setText("Changed2024");
        page.findViewById(R.id.btn_submit).performClick();

        Intent next = waitForStartedActivity(page, 100);
        assertNotNull("no screen after the change", next);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        // The server's own account state confirms that the change cleared its must-change flag.
        assertFalse(mServer.getState().findAccount("dan@example.com").mustChangePassword);
        // A fresh login with the new password must return an access token, which proves the server
        // now accepts that password.
        assertNotNull(mComponent.useRepository().login("dan@example.com", "Changed2024", page).toBlocking().first().access_token);
    }

    /** Runs the page's animations and the server's answers, up to steps times 100 ms. */
    private static Intent waitForStartedActivity(Activity activity, int steps) throws InterruptedException {
        // Each step advances the simulated clock by 100 ms and runs due main-looper work, so
        // animations and posted callbacks finish.
        for (int i = 0; i < steps; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The 20 ms of real sleep gives the stub server's threads time to answer between
            // steps; after steps tries the helper returns null.
            Thread.sleep(20);
        }
        return null;
    }
}
