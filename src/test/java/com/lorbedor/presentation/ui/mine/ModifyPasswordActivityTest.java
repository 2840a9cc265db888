/*
 * Drives the change-password flow in one test against a StubServer started before it, with a
 * signed-in session. Each step the server checks is awaited with MeWait polling, while local
 * checks are asserted right after the click. The steps must run in order, because each EditText
 * lookup depends on which step the activity is showing.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Security settings → change password. The current password is checked by the server: a
 * wrong one marks the field and stays on the step, the right one opens the new-password step, whose
 * own checks (confirmation, same as the old one) stop before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ModifyPasswordActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        // Clears the session that signIn stored in the shared component, so the next test does not
        // start signed in.
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void securityRowOpensPasswordChangeAndTheCurrentPasswordIsChecked() throws Exception {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        security.findViewById(R.id.ll_modify_password).performClick();
        // Robolectric only records the started intent, so the next activity is built from it by
        // hand below.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(security).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ModifyPasswordActivity"));

        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
        EditText password = activity.findViewById(R.id.et_password);

        password.setText("wrong-password");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The current password is checked by the server, so the error arrives after an
        // asynchronous reply and is polled for.
        MeWait.until(() -> password.getError() != null);
        assertNotNull("a wrong password is marked", password.getError());
        // A null lookup shows that the new-password step was never inflated.
        assertNull(activity.findViewById(R.id.et_new_password));

        Thread.sleep(600); // the confirm button takes one tap per 500 ms (RxViewUtil.clicks)
        password.setText("demo1234");
        activity.findViewById(R.id.btn_confirm).performClick();
        MeWait.until(() -> activity.findViewById(R.id.et_new_password) != null);
        EditText newPassword = activity.findViewById(R.id.et_new_password);
        assertNotNull("the right password opens the new-password step", newPassword);

        EditText confirm = activity.findViewById(R.id.et_confirm_password);
        newPassword.setText("newpass123");
        confirm.setText("newpass124");
        activity.findViewById(R.id.btn_confirm).performClick();
        // No wait here: the mismatch is found before any request, inside the click itself.
        assertNotNull("a different confirmation is refused", confirm.getError());

        Thread.sleep(600);
        newPassword.setText("demo1234");
        confirm.setText("demo1234");
        // Clears any earlier error so that only this click can make the next assertion pass.
        newPassword.setError(null);
        activity.findViewById(R.id.btn_confirm).performClick();
        assertNotNull("the old password as new one is refused", newPassword.getError());
    }
}
