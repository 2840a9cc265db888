package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.login.MyTencentCodeDialog;
import com.lorbedor.presentation.ui.mine.event.EventDeleteAccountSuccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Job 28, second half. E-mail: the security row opens the change-e-mail steps; after the password
 * check the new address goes through the captcha, a malformed one is marked, and a good one gets
 * a code from the server; a wrong code is refused, the right one binds the address.
 * Deleting the account: refused while the user is in a company; otherwise the server's
 * cancellation page opens, and its success report ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SecurityEmailAndDeleteTest {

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
    public void changeEmailGoesThroughPasswordAndCaptcha() throws Exception {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        security.findViewById(R.id.ll_email).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ModifyEmailActivity"));

        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText("demo1234");
        activity.findViewById(R.id.btn_confirm).performClick();
        MeWait.until(() -> activity.findViewById(R.id.et_email) != null);
        EditText email = activity.findViewById(R.id.et_email);
        assertNotNull("the right password opens the address step", email);

        email.setText("not-an-address");
        answerCaptcha(activity);
        assertNotNull("a malformed address is marked", email.getError());

        Thread.sleep(600); // one tap per 500 ms
        email.setText("new@example.com");
        answerCaptcha(activity);
        MeWait.until(() -> activity.findViewById(R.id.ll_code_step).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_code_step).getVisibility());
        String code;
        synchronized (mServer.getState()) {
            code = mServer.getState().verifyCodes.get("new@example.com"); // the server's outbox
        }
        assertNotNull("a code was sent to the new address", code);

        ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_confirm_code).performClick();
        MeWait.until(() -> MeViews.showsText(activity, "Wrong verification code"));
        assertTrue(MeViews.showsText(activity, "Wrong verification code"));
        assertEquals("a wrong code changes nothing", "demo@example.com", MeSession.component().globalEntity().getCurUser().email);

        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_confirm_code).performClick();
        MeWait.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("new@example.com", MeSession.component().globalEntity().getCurUser().email);
        synchronized (mServer.getState()) {
            assertEquals("new@example.com", mServer.getState().accounts.get(MeSession.component().globalEntity().getCurUserId()).email);
        }
    }

    @Test
    public void deleteAccountNeedsNoCompanyAndItsSuccessEndsTheSession() throws Exception {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        security.findViewById(R.id.ll_delete_account).performClick();
        String leaveFirst = security.getString(R.string.security_leave_companies_first);
        MeWait.until(() -> MeViews.showsText(security, leaveFirst));
        assertTrue("in a company: refused", MeViews.showsText(security, leaveFirst));
        assertNull(shadowOf(security).getNextStartedActivity());

        synchronized (mServer.getState()) {
            mServer.getState().accounts.get(MeSession.component().globalEntity().getCurUserId()).companyIds.clear();
        }
        security.findViewById(R.id.ll_delete_account).performClick();
        Intent[] next = new Intent[1];
        MeWait.until(() -> (next[0] = shadowOf(security).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().endsWith("WebViewActivity"));
        assertTrue(String.valueOf(next[0].getExtras()), String.valueOf(next[0].getExtras()).contains("/personal?type=cancellation"));

        MDEventBus.getBus().post(new EventDeleteAccountSuccess()); // what the page's bridge posts
        MeWait.until(() -> MeSession.component().globalEntity().getToken() == null);
        assertNull(MeSession.component().globalEntity().getToken());
    }

    private static void answerCaptcha(ModifyEmailActivity activity) {
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the captcha is asked", ShadowDialog.getLatestDialog() instanceof MyTencentCodeDialog);
        ((MyTencentCodeDialog) ShadowDialog.getLatestDialog()).Save("{\"ret\":0,\"ticket\":\"t1\",\"appid\":\"a1\",\"randstr\":\"r1\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
