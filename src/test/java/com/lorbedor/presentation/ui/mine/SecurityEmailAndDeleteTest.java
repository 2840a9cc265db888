/*
 * Three tests share a StubServer and a signed-in session: changing the e-mail through its
 * password, captcha and code steps, keeping the address step across a recreate, and deleting the
 * account. Server state is read under its lock. answerCaptcha answers the captcha dialog by
 * passing it a reply JSON. The delete test posts the cancellation form over HTTP itself and then
 * calls the page's JavaScript bridge; stepUntil and findWebView support the Snackbar timing and
 * reaching that bridge.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.login.MyTencentCodeDialog;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.util.app.MDH5Interface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import in.workarounds.bundler.Bundler;

import stubserver.StubServer;

/**
 * Security settings besides the password. E-mail: the security row opens the change-e-mail steps; after the password
 * check the new address goes through the captcha, a malformed one is marked, and a good one gets
 * a code from the server; a wrong code is refused, the right one binds the address.
 * Deleting the account: refused while the user is in a company; otherwise the server's
 * cancellation page opens, its form deletes the account with the password, and its report through
 * the bridge ends the session.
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
        // The e-mail row only records the next intent, and the activity is built from it.
        security.findViewById(R.id.ll_email).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ModifyEmailActivity"));

        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText("demo1234");
        // The password is checked by the server, so the address step is polled for.
        activity.findViewById(R.id.btn_confirm).performClick();
        MeWait.until(() -> activity.findViewById(R.id.et_email) != null);
        EditText email = activity.findViewById(R.id.et_email);
        assertNotNull("the right password opens the address step", email);

        email.setText("not-an-address");
        // answerCaptcha taps confirm, feeds the captcha a reply and idles the looper, so the
        // address has been judged when it returns.
        answerCaptcha(activity);
        // No wait: the error is already set by the time answerCaptcha returns.
        assertNotNull("a malformed address is marked", email.getError());

        Thread.sleep(600); // one tap per 500 ms
        email.setText("new@example.com");
        answerCaptcha(activity);
        // The code step shows once the server has answered.
        MeWait.until(() -> activity.findViewById(R.id.ll_code_step).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_code_step).getVisibility());
        String code;
        // The sent code is read straight from the server state, under its lock.
        synchronized (mServer.getState()) {
            code = mServer.getState().verifyCodes.get("new@example.com"); // the server's outbox
        }
        assertNotNull("a code was sent to the new address", code);

        ((EditText) activity.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed just before is whichever of 000000 and 111111 differs from the sent one,
        // so it is wrong for any sent code: for a sent 000000 it is 111111.
        activity.findViewById(R.id.btn_confirm_code).performClick();
        MeWait.until(() -> MeViews.showsText(activity, "Wrong verification code"));
        assertTrue(MeViews.showsText(activity, "Wrong verification code"));
        // After the refusal, the cached e-mail is still the seeded address.
        assertEquals("a wrong code changes nothing", "demo@example.com", MeSession.component().globalEntity().getCurUser().email);

        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_confirm_code).performClick();
        // The right code binds the address and the screen finishes.
        MeWait.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("new@example.com", MeSession.component().globalEntity().getCurUser().email);
        synchronized (mServer.getState()) {
            // The server's account record holds the new address too, not only the cache.
            assertEquals("new@example.com", mServer.getState().accounts.get(MeSession.component().globalEntity().getCurUserId()).email);
        }
    }

    @Test
    public void turningTheScreenOnTheAddressStepStaysThere() throws Exception {
        // Starts the e-mail screen from its Bundler intent, not through the security row.
        ActivityController<ModifyEmailActivity> controller = Robolectric.buildActivity(ModifyEmailActivity.class,
                Bundler.modifyEmailActivity(false).intent(RuntimeEnvironment.getApplication())).setup();
        ((EditText) controller.get().findViewById(R.id.et_password)).setText("demo1234");
        controller.get().findViewById(R.id.btn_confirm).performClick();
        MeWait.until(() -> controller.get().findViewById(R.id.et_email) != null);

        // recreate() destroys and rebuilds the activity as a configuration change does;
        // controller.get() returns the new instance from here on.
        controller.recreate();
        // Idles the main looper so the new instance's queued work has run before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("still the address step", controller.get().findViewById(R.id.et_email));
        assertNull("not the password again", controller.get().findViewById(R.id.et_password));
    }

    @Test
    public void deleteAccountNeedsNoCompanyAndItsSuccessEndsTheSession() throws Exception {
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        // The seeded user is in a company, so deletion is refused with a Snackbar.
        security.findViewById(R.id.ll_delete_account).performClick();
        String leaveFirst = security.getString(R.string.security_leave_companies_first);
        MeWait.until(() -> MeViews.showsText(security, leaveFirst));
        assertTrue("in a company: refused", MeViews.showsText(security, leaveFirst));
        // Keeps the first Snackbar's text view so its fade and detachment can be followed.
        View first = security.findViewById(com.google.android.material.R.id.snackbar_text);
        // Tapped again, the second refusal waits its turn, held only weakly by the Snackbar manager,
        // while the first one fades out: a garbage collection then must not lose it.
        security.findViewById(R.id.ll_delete_account).performClick();
        // Steps one task at a time only until the fade has begun, so the second Snackbar is still
        // waiting when the collection is requested.
        stepUntil(() -> first.getAlpha() < 1f);
        // Requests a collection; a waiting Snackbar held only weakly would be lost here.
        System.gc();
        // Passes once the first Snackbar has left the window and the refusal text shows again,
        // which is then the second refusal.
        MeWait.until(() -> !first.isAttachedToWindow() && MeViews.showsText(security, leaveFirst));
        assertTrue("refused again", !first.isAttachedToWindow() && MeViews.showsText(security, leaveFirst));
        // Neither refusal started an activity.
        assertNull(shadowOf(security).getNextStartedActivity());

        synchronized (mServer.getState()) {
            // Emptying the account's company list on the server lets the next tap pass the company
            // check.
            mServer.getState().accounts.get(MeSession.component().globalEntity().getCurUserId()).companyIds.clear();
        }
        security.findViewById(R.id.ll_delete_account).performClick();
        Intent[] next = new Intent[1];
        MeWait.until(() -> (next[0] = shadowOf(security).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().endsWith("WebViewActivity"));
        String url = next[0].getStringExtra(WebViewActivityBundler.Keys.M_URL);
        // The cancellation page is the server's personal page with type=cancellation.
        assertTrue(url, url.endsWith("/personal?type=cancellation"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next[0]).setup().get();
        // The page is fetched over HTTP here to check that its form asks for the password.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue("the page asks for the password", new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name='password'"));
        }

        // What the page's form does: delete the account on the server, then tell the app.
        String token = MeSession.component().globalEntity().getToken();
        // Posts the form's fields, the access token and the password, to the server's cancellation
        // endpoint as url-encoded form data.
        HttpURLConnection post = (HttpURLConnection) new URL(mServer.getHost() + "/h5/cancellation").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("access_token=" + token + "&password=demo1234").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true"));
        // Looking the account up by its address now finds nothing.
        assertNull("the account is gone", mServer.getState().findAccount("demo@example.com"));
        // The bridge message is JSON, Base64-encoded without line breaks and handed to
        // MD_APP_REQUEST on the interface registered under the name Android.
        String request = "{\"type\":\"native\",\"settings\":{\"action\":\"deleteAccount\"}}";
        ((MDH5Interface) shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("Android"))
                .MD_APP_REQUEST(Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // The session ends when the global token becomes null.
        MeWait.until(() -> MeSession.component().globalEntity().getToken() == null);
        assertNull(MeSession.component().globalEntity().getToken());
    }

    /** Runs the main looper one task at a time until the condition holds, or 10 s have passed. */
    private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10000 ms from now, and the loop gives up then even if the condition
        // never holds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // With nothing queued it sleeps 20 ms and checks again; otherwise it runs exactly one
            // task, so the condition is checked between tasks.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * Depth-first search of the view tree; returns the first WebView in child order, or null if
     * there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the loop condition skips views that have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void answerCaptcha(ModifyEmailActivity activity) {
        // Tapping confirm on the address step asks for the captcha, and the idle below lets its
        // dialog appear.
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the captcha is asked", ShadowDialog.getLatestDialog() instanceof MyTencentCodeDialog);
        ((MyTencentCodeDialog) ShadowDialog.getLatestDialog()).Save("{\"ret\":0,\"ticket\":\"t1\",\"appid\":\"a1\",\"randstr\":\"r1\"}");
        // Idles again so the activity acts on the captcha reply passed to Save just above.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
