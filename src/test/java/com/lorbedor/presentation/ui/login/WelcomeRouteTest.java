package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start route: the launcher screen, opened in the Application the manifest names, with no
 * saved account, goes on to the login page, which shows its account and password fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WelcomeRouteTest {

    @Test
    public void withoutSavedAccountWelcomeOpensLoginPage() throws Exception {
        assertTrue("the manifest's Application runs", RuntimeEnvironment.getApplication() instanceof LorbedorApp);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The saved-session lookup runs on an io thread and answers on the main looper.
        Intent next = waitForStartedActivity(welcome);

        assertNotNull("WelcomeActivity started no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View account = login.findViewById(R.id.email); // the account field (the committed binder binds R.id.email)
        View password = login.findViewById(R.id.password);
        assertNotNull(account);
        assertNotNull(password);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
    }

    private static Intent waitForStartedActivity(WelcomeActivity welcome) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(welcome).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
